package app.ui;

/** Stand-in for the map SDK's CameraPosition: where the camera of the placeholder map looks. */
public final class CameraPosition {
    public final LatLng target;
    public final float zoom;
    public final float tilt;
    public final float bearing;

    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = ApiChecks.checkNotNull(target);
        this.zoom = zoom;
        this.tilt = tilt;
        this.bearing = bearing;
    }

    public static final class Builder {
        public LatLng target;
        public float zoom;
        public float tilt;
        public float bearing;
    }
}
