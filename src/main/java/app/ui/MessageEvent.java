package app.ui;

/**
 * Call event: a peer replied to the session.
 */
public final class MessageEvent {
    final long connectionId;
    final long peerId;

    public MessageEvent(long connectionId, long peerId) {
        this.connectionId = connectionId;
        this.peerId = peerId;
    }
}
