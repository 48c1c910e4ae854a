package app.ui;

/**
 * Call event: the answer of a connection.
 */
public final class CloseEvent {
    final long connectionId;
    final long sessionId;
    final String reason;

    public CloseEvent(long connectionId, long sessionId, String reason) {
        this.connectionId = connectionId;
        this.sessionId = sessionId;
        this.reason = reason;
    }
}
