package app.ui;

/** The video compression actor (smallest version: the media issue completes it). */
public class VideoCompressor extends BaseSession {
    public VideoCompressor(ActorContext context) {
        super(context);
    }
}
