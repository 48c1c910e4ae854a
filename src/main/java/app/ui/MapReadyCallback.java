/*
 * Passes the map it receives, together with the activity given at construction, to
 * MapPickerActivity.setMapHandle, so that activity gets the map once it is ready.
 */
package app.ui;

import com.talnovex.android.map.MapPickerActivity;

public final class MapReadyCallback implements OnMapReadyCallback
{
    private final MapPickerActivity activity;

    public MapReadyCallback(MapPickerActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onEvent(LocationClient map)
    {
        MapPickerActivity.setMapHandle(activity, map);
    }
}
