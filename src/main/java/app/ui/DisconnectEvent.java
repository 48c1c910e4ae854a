package app.ui;

/**
 * Call event: the session or the bus ended.
 */
public final class DisconnectEvent {
    final long reason;

    public DisconnectEvent(long reason) {
        this.reason = reason;
    }
}
