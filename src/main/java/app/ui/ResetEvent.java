package app.ui;

/**
 * Call event: a connection was reset.
 */
public final class ResetEvent {
    final long connectionId;
    final long peerId;

    public ResetEvent(long connectionId, long peerId) {
        this.connectionId = connectionId;
        this.peerId = peerId;
    }
}
