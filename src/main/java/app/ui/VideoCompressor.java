package app.ui;

/** The video compression actor. */
public class VideoCompressor extends BaseSession {
    public VideoCompressor(ActorContext context) {
        super(context);
    }
}
