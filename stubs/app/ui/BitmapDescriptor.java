package app.ui;

/** Stand-in for the map SDK's BitmapDescriptor: the drawable resource a marker shows. */
public final class BitmapDescriptor {
    public final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
