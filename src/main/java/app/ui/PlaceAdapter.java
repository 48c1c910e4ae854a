/*
 * Adapts a list of MapPlace to two-line rows from the platform's simple_list_item_2, with the name
 * in text1 and the vicinity in text2.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/** Rows of the nearby places list: a place's name over its vicinity. */
public final class PlaceAdapter extends ArrayAdapter<MapPlace> {

    public PlaceAdapter(Context context, List<MapPlace> places) {
        super(context, android.R.layout.simple_list_item_2, places);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and a new row is inflated only when there is none to reuse.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_2, parent, false);
        MapPlace place = getItem(position);
        ((TextView) row.findViewById(android.R.id.text1)).setText(place.name);
        ((TextView) row.findViewById(android.R.id.text2)).setText(place.vicinity);
        return row;
    }
}
