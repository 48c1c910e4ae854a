package app.ui;

/** A voice message; duration in milliseconds. */
public final class MediaItem extends DocumentMessage {
    public final int duration;

    public MediaItem(String name, Object source, int duration) {
        super(name, source);
        this.duration = duration;
    }
}
