package app.ui;

/** Service event: a call was missed. */
public final class CallsMissedEvent extends ServiceEvent {
    public CallsMissedEvent(String text) {
        super(text);
    }
}
