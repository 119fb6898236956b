/*
 * Binds a list of Othpro records to RecyclerView rows from the profi layout, each row showing only
 * an image loaded by Picasso. The caller's list is kept by reference, so getItemCount and binding
 * follow its current size and contents.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class OthproAdapter extends RecyclerView.Adapter<OthproAdapter.ViewHolder> {


    private ArrayList<Othpro> dataModalArrayList;
    Context context;

    // creating a constructor.
    public OthproAdapter(ArrayList<Othpro> dataModalArrayList, Context context)
    {
        this.dataModalArrayList = dataModalArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.profi, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Only getImg is read, and the image name is appended to the profile image path; for
        // example, "p1.jpg" loads from that path ending in /p1.jpg.
        final Othpro modal = dataModalArrayList.get(position);

        //picasso library to load image
        Picasso.with(context).load("https://profiles.example/image/prof/"+modal.getImg()).into(holder.imgpro);
    }

    @Override
    public int getItemCount() {
        return dataModalArrayList.size();
    }

    /**
     * Holds the single image view, found under imgproi once for each inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // creating a variable for our image view.
        public ImageView imgpro;

        public ViewHolder(View itemView) {
            super(itemView);

            // initializing all our variables.
            imgpro = itemView.findViewById(R.id.imgproi);
        }
    }
}
