package app.ui;

/**
 * Call event: the offer of a connection.
 */
public final class ErrorEvent {
    final long connectionId;
    final long sessionId;
    final String message;

    public ErrorEvent(long connectionId, long sessionId, String message) {
        this.connectionId = connectionId;
        this.sessionId = sessionId;
        this.message = message;
    }
}
