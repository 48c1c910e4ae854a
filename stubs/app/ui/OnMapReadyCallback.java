package app.ui;

/** Stand-in for the map SDK's OnMapReadyCallback: receives the map once it is ready. */
public interface OnMapReadyCallback {
    void onEvent(LocationClient map);
}
