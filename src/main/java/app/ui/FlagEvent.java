package app.ui;

/**
 * Call event: whether a connection's outgoing and incoming media are on.
 */
public final class FlagEvent {
    final long connectionId;
    final boolean outgoing;
    final boolean incoming;

    public FlagEvent(long connectionId, boolean outgoing, boolean incoming) {
        this.connectionId = connectionId;
        this.outgoing = outgoing;
        this.incoming = incoming;
    }
}
