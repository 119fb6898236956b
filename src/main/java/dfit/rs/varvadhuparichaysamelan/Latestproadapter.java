/*
 * Binds a list of Latestprof records to RecyclerView rows built from the prof layout. Each row
 * shows a name, three fields with bold labels and a photo loaded from the server. The adapter
 * keeps the caller's list by reference, so getItemCount and binding follow its current contents.
 * Tapping either the row's button or its photo opens Viewprofile with the record's id under the
 * "rid" extra.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class Latestproadapter extends RecyclerView.Adapter<Latestproadapter.ViewHolder> {


    /**
     * Same list object the caller passed in, not a copy; when it changes elsewhere, the adapter
     * must be notified for rows to redraw.
     */
    private ArrayList<Latestprof> dataModalArrayList;
    /**
     * Used to inflate rows, load font assets, start Viewprofile and give Picasso its context.
     */
    Context context;

    // creating a constructor.
    public Latestproadapter(ArrayList<Latestprof> dataModalArrayList, Context context)
    {
        this.dataModalArrayList = dataModalArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.prof, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Held final so both click listeners below capture the record bound at this position.
        final Latestprof modal = dataModalArrayList.get(position);

        // Html.fromHtml renders the label in bold and the value in plain text; for example, a
        // surname value X shows as a bold "Surname :" followed by X. Note that txtagv receives the
        // surname and txtsern the birthdate.
        holder.txtvv.setText(modal.getUnm());
        holder.txtagv.setText(Html.fromHtml("<b>"+"Surname :"+"</b> "+modal.getSernm()));
        holder.txtsern.setText(Html.fromHtml("<b>"+"Birthdate :"+"</b> "+modal.getAge()));
        holder.txtstus.setText(Html.fromHtml("<b>"+"Marital Status :"+"</b> "+modal.getMstus()));

        // Both typefaces are loaded from assets on every bind, so scrolling repeats the load for
        // each row shown.
        Typeface rob= Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Bold.ttf");
        Typeface ror= Typeface.createFromAsset(context.getAssets(), "fonts/Roboto-Regular.ttf");
        holder.txtvv.setTypeface(rob);
        holder.txtagv.setTypeface(ror);
        holder.txtsern.setTypeface(ror);
        holder.txtstus.setTypeface(ror);


        //open the profile when the item's button or image is tapped
        holder.viewpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(context, Viewprofile.class);
                i.putExtra("rid",modal.getId());
                context.startActivity(i);
            }
        });

        holder.imgpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(context, Viewprofile.class);
                i.putExtra("rid",modal.getId());
                context.startActivity(i);
            }
        });


        //picasso library to load image
        Picasso.with(context).load("https://profiles.example/image/prof/"+modal.getImg()).into(holder.imgpro);
    }

    @Override
    public int getItemCount() {
        return dataModalArrayList.size();
    }

    /**
     * Holds the row's views, looked up once when the row is inflated so that later binds reuse
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        // creating a variable for our image view and text view.
        public ShapeableImageView imgpro;
        public TextView txtvv, txtagv,txtsern,txtstus;
        public Button viewpro;

        public ViewHolder(View itemView) {
            super(itemView);

            // initializing all our variables.
            imgpro = itemView.findViewById(R.id.imgpro);
            txtvv = itemView.findViewById(R.id.txtvv);
            txtagv = itemView.findViewById(R.id.txtagv);
            txtsern = itemView.findViewById(R.id.txtsern);
            txtstus = itemView.findViewById(R.id.txtstus);
            // The button is found under the imgviewprof id.
            viewpro = itemView.findViewById(R.id.imgviewprof);
        }
    }
}
