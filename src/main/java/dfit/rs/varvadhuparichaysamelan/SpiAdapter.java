/*
 * Spinner adapter that writes each Spi's title into the R.id.txtmval view of one row layout,
 * reusing a recycled row when given one. The drop-down list uses the same rows as the closed
 * spinner.
 */
package dfit.rs.varvadhuparichaysamelan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner adapter over Spi rows: the title shows in R.id.txtmval, in the spinner and in its
 * drop-down.
 */
public class SpiAdapter extends ArrayAdapter<Spi> {
    LayoutInflater vi;
    int Resource;
    ArrayList<Spi> items;

    public SpiAdapter(Context context, int resource, ArrayList<Spi> objects) {
        super(context, resource, objects);
        vi = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Resource = resource;
        items = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            // The row is inflated without a parent, so the root layout parameters of the row
            // layout are not applied from the spinner.
            v = vi.inflate(Resource, null);
        }
        TextView txtmval = v.findViewById(R.id.txtmval);
        txtmval.setText(items.get(position).getTitl());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getView(position, convertView, parent);
    }
}
