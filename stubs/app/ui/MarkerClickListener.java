package app.ui;

/** Stand-in for the map SDK's marker click listener interface. */
public interface MarkerClickListener {
    boolean onMarkerClick(MarkerDelegate marker);

    abstract class Stub implements MarkerClickListener {
    }
}
