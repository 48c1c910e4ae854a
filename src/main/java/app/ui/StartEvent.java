package app.ui;

/**
 * Call event: the session started.
 */
public final class StartEvent {
    final long sessionId;

    public StartEvent(long sessionId) {
        this.sessionId = sessionId;
    }
}
