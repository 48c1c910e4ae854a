package app.ui;

/** Stand-in for the map SDK's Marker: a handle of a marker that the map holds. */
public final class Marker {
    private final MarkerDelegate delegate;

    public Marker(MarkerDelegate delegate) {
        this.delegate = ApiChecks.checkNotNull(delegate);
    }

    public LatLng getPosition() {
        return delegate.options.position;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Marker && ((Marker) other).delegate == delegate;
    }

    @Override
    public int hashCode() {
        return delegate.hashCode();
    }
}
