package app.ui;

/** Service event: a call ended. */
public final class CallsEndedEvent extends ServiceEvent {
    public CallsEndedEvent(String text) {
        super(text);
    }
}
