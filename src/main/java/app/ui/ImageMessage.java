package app.ui;

/** A photo file, shown at its own size in a media bubble. */
public final class ImageMessage extends DocumentMessage {
    public final int width;
    public final int height;

    public ImageMessage(String name, Object source, int width, int height) {
        super(name, source);
        this.width = width;
        this.height = height;
    }
}
