package app.ui;

/** Stand-in for the point that the map SDK hands to a map click listener. */
public final class MapState {
    public final LatLng point;

    MapState(LatLng point) {
        this.point = point;
    }
}
