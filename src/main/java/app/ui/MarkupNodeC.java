package app.ui;

/** A location content: the place and the map picture shown for it. */
public final class MarkupNodeC extends ByteEncoder {
    public final double latitude;
    public final double longitude;

    public MarkupNodeC(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }
}
