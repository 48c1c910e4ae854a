package app.ui;

import android.location.Location;

/** Stand-in for the map SDK's location source wrapper: hands each fix the map gets on to the listener. */
public final class LocationSourceAdapter {
    private final LocationClient.LocationListener listener;

    public LocationSourceAdapter(LocationClient map, LocationClient.LocationListener listener) {
        this.listener = listener;
    }

    void onLocationChanged(Location location) {
        listener.onLocation(location);
    }
}
