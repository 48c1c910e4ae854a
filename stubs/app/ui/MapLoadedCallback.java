package app.ui;

/** Stand-in for the map SDK's map click listener interface. */
public interface MapLoadedCallback {
    void onMapLoaded(MapState point);

    abstract class Stub implements MapLoadedCallback {
    }
}
