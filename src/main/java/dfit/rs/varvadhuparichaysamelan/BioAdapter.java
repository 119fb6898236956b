/*
 * Binds Bio rows to grid cells. Each cell shows a picture that Picasso loads from a fixed server
 * path, four text fields, and one of two favourite buttons chosen by fval. Tapping the picture or
 * the view button opens Viewprofile with the row's id. Tapping either favourite button opens Fav
 * with the search filters that Biodata saved in the "vv" preferences, plus a stus flag that is the
 * opposite of the state shown. Child views are cached in a ViewHolder kept in each cell's tag, so
 * recycled cells skip the lookups.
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
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.material.imageview.ShapeableImageView;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BioAdapter extends ArrayAdapter<Bio> {
    String fval="";
    Context con;
    int Resource;
    LayoutInflater vi;
    /**
     * Overwritten on every getView call with the holder of the cell being bound; the click
     * listeners capture position and items, not this field.
     */
    ViewHolder holder;
    SharedPreferences sp;
    SharedPreferences.Editor edt;
    ArrayList<Bio> items;
    String gen;
    String rbval;
    String nri;
    String mrgsta;
    String cste;
    String age;
    String edu;
    String prof;
    String phy;
    String qval;
    String stus="YES";
    int qtyval;
    int totamo;

    /**
     * objects is kept by reference as items, so rows the owner adds to that list appear after
     * notifyDataSetChanged.
     */
    public BioAdapter(Context context, int resource, ArrayList<Bio> objects) {
        super(context, resource, objects);
        con=getContext();
        // Same preferences file and keys that Biodata writes the filters to, so the click handlers
        // read the values saved for the current search.
        sp = con.getSharedPreferences("vv", Context.MODE_PRIVATE);
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        items = objects;

    }

    /**
     * One per inflated cell, stored with setTag so a recycled convertView reuses the found views
     * instead of calling findViewById again.
     */
    static class ViewHolder {
        public ShapeableImageView imgpro;
        public TextView txtvv, txtagv, txtsern, txtstus;
        public ImageButton fav,nfav;
        public Button viewpro;

    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            holder = new ViewHolder();
            // A null parent means no LayoutParams are built for the root of the inflated layout,
            // so its own layout_ attributes are not applied.
            v = vi.inflate(Resource, null);
            holder.imgpro=v.findViewById(R.id.imgprolst);
            holder.txtvv=v.findViewById(R.id.txtvvlst);
            holder.txtagv=v.findViewById(R.id.txtagvlst);
            holder.txtsern=v.findViewById(R.id.txtsernlst);
            holder.txtstus=v.findViewById(R.id.txtstuslst);
            holder.viewpro=v.findViewById(R.id.imgviewproflst);
            holder.fav=v.findViewById(R.id.imgviewfav);
            holder.nfav=v.findViewById(R.id.imgviewnfav);

            // Typefaces are created only when a new cell is inflated, not on each bind; recycled
            // cells keep the fonts set here.
            Typeface rob = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            Typeface ror = Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");
            holder.txtvv.setTypeface(rob);
            holder.txtagv.setTypeface(ror);
            holder.txtsern.setTypeface(ror);
            holder.txtstus.setTypeface(ror);
            v.setTag(holder);
        } else {
            holder = (ViewHolder) v.getTag();
        }

        // Runs on every bind, new or recycled, so a reused cell's buttons always match this row:
        // fval "no" shows nfav and hides fav, while "YES" or "" does the reverse. INVISIBLE rather
        // than GONE keeps the hidden button's space in the layout.
        if(items.get(position).getFval().equalsIgnoreCase("NO")){
            holder.nfav.setImageResource(R.drawable.nfav);
            holder.nfav.setVisibility(View.VISIBLE);
            holder.fav.setVisibility(View.INVISIBLE);
        }else{
            holder.fav.setImageResource(R.drawable.fav);
            holder.fav.setVisibility(View.VISIBLE);
            holder.nfav.setVisibility(View.INVISIBLE);
        }
        // img is appended to the fixed path as is; a new Picasso load into the same ImageView
        // replaces any pending one, so a recycled cell does not end up with the previous row's
        // picture.
        Picasso
                .with(getContext()).load("https://matrimony.example/image/prof/"+items.get(position).getImg())
                .into(holder.imgpro);
        holder.txtvv.setText(items.get(position).getUnm());
        // txtagv shows sernm and txtsern shows the age string.
        holder.txtagv.setText(items.get(position).getSernm());
        holder.txtsern.setText(items.get(position).getAge());
        holder.txtstus.setText(items.get(position).getMstus());

        // Listeners are replaced on every bind and capture the final position, so a recycled cell
        // opens the row it shows now rather than the one it was inflated for.
        holder.viewpro.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i=new Intent(getContext(),Viewprofile.class);
                // con may be the application context (Biodata passes getApplicationContext()), and
                // starting an activity from a non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);

            }
        });

        holder.imgpro.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                Intent i=new Intent(getContext(),Viewprofile.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);
            }
        });

        holder.fav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Filters are read at click time rather than held by the adapter; a key that is
                // missing, for example one Biodata removed by saving null, reads back as "".
                rbval=sp.getString("rbval","");
                nri=sp.getString("nri","");
                mrgsta=sp.getString("mrgsta","");
                cste=sp.getString("cste","");
                age=sp.getString("age","");
                edu=sp.getString("edu","");
                prof=sp.getString("prof","");
                phy=sp.getString("phy","");
                Intent i=new Intent(getContext(),Fav.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rbval",rbval);
                i.putExtra("nri",nri);
                i.putExtra("mrgsta",mrgsta);
                i.putExtra("cste",cste);
                i.putExtra("age",age);
                i.putExtra("edu",edu);
                i.putExtra("prof",prof);
                i.putExtra("phy",phy);
                // stus is the state to switch to: fav is shown only when fval is not "NO", so
                // tapping it sends "NO".
                i.putExtra("stus","NO");
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);
            }
        });
        holder.nfav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                rbval=sp.getString("rbval","");
                nri=sp.getString("nri","");
                mrgsta=sp.getString("mrgsta","");
                cste=sp.getString("cste","");
                age=sp.getString("age","");
                edu=sp.getString("edu","");
                prof=sp.getString("prof","");
                phy=sp.getString("phy","");
                Intent i=new Intent(getContext(),Fav.class);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                i.putExtra("rbval",rbval);
                i.putExtra("nri",nri);
                i.putExtra("mrgsta",mrgsta);
                i.putExtra("cste",cste);
                i.putExtra("age",age);
                i.putExtra("edu",edu);
                i.putExtra("prof",prof);
                i.putExtra("phy",phy);
                // nfav is visible only for rows whose fval is "NO", so tapping it asks Fav for
                // "YES".
                i.putExtra("stus","YES");
                i.putExtra("rid",items.get(position).getId());
                con.startActivity(i);
            }
        });
        return v;
    }
}
