/*
 * Binds Favs entries to grid cells. Each cell shows a profile image loaded by Picasso and four
 * text values, and tapping the image or the button opens Viewprofile for that entry's id. getView
 * inflates the cell layout only when no recycled view is given and caches its child views in a
 * ViewHolder kept as the view's tag. Values and listeners are then refilled on every call. items
 * is the list the owner passes in, so the owner's changes appear here once it calls
 * notifyDataSetChanged.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class FavsAdapter extends ArrayAdapter<Favs> {
    ArrayList<Favs> items;
    LayoutInflater vi;
    int Resource;
    ViewHolder holder;
    int totamo;
    String qval;
    int qtyval;
    SharedPreferences.Editor edt;
    String fval = "";
    /**
     * Field initializers run after the super constructor call, so getContext() already returns the
     * constructor's context here.
     */
    Context con = getContext();
    SharedPreferences sp = con.getSharedPreferences("vv", Context.MODE_PRIVATE);
    public FavsAdapter(Context context, int resource, ArrayList<Favs> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        items = objects;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        // A null convertView means no recycled cell is available, so the layout is inflated and
        // its children are looked up once; otherwise the holder comes back from the tag.
        if (v == null) {
            holder = new ViewHolder();
            v = vi.inflate(Resource, null);
            holder.imgpro = v.findViewById(R.id.imgprolst);
            holder.txtvv = v.findViewById(R.id.txtvvlst);
            holder.txtagv = v.findViewById(R.id.txtagvlst);
            holder.txtsern = v.findViewById(R.id.txtsernlst);
            holder.txtstus = v.findViewById(R.id.txtstuslst);
            holder.viewpro = v.findViewById(R.id.imgviewproflst);
            // Fonts are loaded only while inflating, because a recycled cell keeps the typefaces
            // already set on its views.
            Typeface rob = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Roboto-Bold.ttf");
            Typeface ror = Typeface.createFromAsset(getContext().getAssets(),
                    "fonts/Roboto-Regular.ttf");
            holder.txtvv.setTypeface(rob);
            holder.txtagv.setTypeface(ror);
            holder.txtsern.setTypeface(ror);
            holder.txtstus.setTypeface(ror);
            v.setTag(holder);
        }
        else {
            holder = (ViewHolder) v.getTag();
        }
        // Runs on every bind so a recycled cell shows the image for the current position rather
        // than the one it held before.
        Picasso.with(getContext()).load("https://app.example/image/prof/"+items.get(position).getImg()).into(holder.imgpro);
        holder.txtvv.setText(items.get(position).getUnm());
        // The pairing is cross-wise: txtagv receives sernm and txtsern receives age, so keep this
        // mapping in mind when changing the layout.
        holder.txtagv.setText(items.get(position).getSernm());
        holder.txtsern.setText(items.get(position).getAge());
        holder.txtstus.setText(items.get(position).getMstus());

        // Listeners are replaced on every bind, so a recycled cell opens the profile for its
        // current position, not the one it was first built for.
        holder.viewpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), Viewprofile.class);
                // Needed because con can be a non-Activity context, such as the application
                // context Favourite passes, and starting an activity from one requires this flag.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);
            }
        });
        holder.imgpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(getContext(), Viewprofile.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);
            }
        });
        return v;

    }

    static class ViewHolder {
        public ShapeableImageView imgpro;
        public TextView txtvv;
        public TextView txtagv;
        public TextView txtsern;
        public TextView txtstus;
        public Button viewpro;
    }
}
