package app.ui;

/** Stand-in for the map SDK's my-location change listener interface. */
public interface LocationChangeListener {
    void onLocationChanged(WrappedObject location);

    abstract class Stub implements LocationChangeListener {
    }
}
