package app.ui;

/** Stand-in for the map SDK's MarkerOptions. */
public final class MarkerOptions {
    public LatLng position;
    public String title;
    public boolean flat;
    public int icon;
}
