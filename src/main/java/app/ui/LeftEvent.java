package app.ui;

/** Service event: the sender left. */
public final class LeftEvent extends ServiceEvent {
    public LeftEvent(String text) {
        super(text);
    }
}
