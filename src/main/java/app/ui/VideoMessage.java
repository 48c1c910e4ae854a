package app.ui;

/** A video file, shown at its own size in a media bubble. */
public final class VideoMessage extends DocumentMessage {
    public final int width;
    public final int height;

    public VideoMessage(String name, Object source, int width, int height) {
        super(name, source);
        this.width = width;
        this.height = height;
    }
}
