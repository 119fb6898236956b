/*
 * Shows a list of Noti items through an ArrayAdapter, inflating the given layout for each row and
 * filling in title, date and description. Rows are recycled: a new view gets a ViewHolder stored
 * as its tag, and a reused view gets its holder back from that tag.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

public class NotiAdapter extends ArrayAdapter<Noti>
{
    LayoutInflater vi;
    int Resource;
    /**
     * Shared field that every getView call overwrites; it only carries the current row's holder
     * within that call.
     */
    ViewHolder holder;
    /**
     * Same list passed to the superclass, so items.get(position) matches the positions
     * ArrayAdapter reports.
     */
    ArrayList<Noti> items;
    Context con=getContext();

    public NotiAdapter(Context context, int resource,ArrayList<Noti> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        items = objects;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View v = convertView;
        // Typefaces are loaded only here, when a fresh row is inflated; recycled rows keep the
        // fonts already set on them.
        if (v == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the layout parameters on the layout's root are not
            // applied.
            v = vi.inflate(Resource, null);
            holder.txtntitl = v.findViewById(R.id.txtntitl);
            holder.txtndte = v.findViewById(R.id.txtndte);
            holder.txtndes = v.findViewById(R.id.txtndes);

            Typeface rob= Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Bold.ttf");
            Typeface ror= Typeface.createFromAsset(getContext().getAssets(), "fonts/Roboto-Regular.ttf");


            holder.txtntitl.setTypeface(rob);
            holder.txtndte.setTypeface(ror);
            holder.txtndes.setTypeface(ror);

            v.setTag(holder);
        }
        else {
            holder = (ViewHolder)v.getTag();
        }

        holder.txtntitl.setText(items.get(position).getTitl());
        holder.txtndte.setText(items.get(position).getDte());
        holder.txtndes.setText(items.get(position).getDes());


        return v;
    }
    static class ViewHolder {
        public TextView txtntitl, txtndte,txtndes;

    }

}
