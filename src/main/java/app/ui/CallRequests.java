package app.ui;

/** The messages that CallSession sends to the video compression queue. */
public final class CallRequests {

    /** Starts reporting the compression of video id to the listener. */
    public static final class SubscribeRequest {
        public final long id;
        public final CompressionListener listener;

        public SubscribeRequest(long id, CompressionListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }

    /** Stops reporting the compression of video id to the listener. */
    public static final class UnsubscribeRequest {
        public final long id;
        public final CompressionListener listener;

        public UnsubscribeRequest(long id, CompressionListener listener) {
            this.id = id;
            this.listener = listener;
        }
    }
}
