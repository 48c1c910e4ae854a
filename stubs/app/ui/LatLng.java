package app.ui;

/** Stand-in for the map SDK's LatLng (play-services-maps needs the Google Play services app, absent here). */
public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
