package app.ui;

/** Stand-in for the map SDK's CameraUpdateFactory and BitmapDescriptorFactory. */
public final class MapFactory {

    public static CameraUpdate newCameraPosition(CameraPosition position) {
        return new CameraUpdate(position);
    }

    public static CameraUpdate newLatLngZoom(LatLng target, float zoom) {
        return new CameraUpdate(new CameraPosition(target, zoom, 0.0f, 0.0f));
    }

    /** A marker icon is the drawable's resource id. */
    public static int fromResource(int resourceId) {
        return resourceId;
    }
}
