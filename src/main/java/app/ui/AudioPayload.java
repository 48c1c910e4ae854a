package app.ui;

/** An animation (GIF), played silently in a media bubble; duration in milliseconds. */
public final class AudioPayload extends DocumentMessage {
    public final int width;
    public final int height;
    public final int duration;
    /** Set once the animation has been converted to video for sending. */
    public boolean compressed;

    public AudioPayload(String name, Object source, int width, int height, int duration) {
        super(name, source);
        this.width = width;
        this.height = height;
        this.duration = duration;
    }
}
