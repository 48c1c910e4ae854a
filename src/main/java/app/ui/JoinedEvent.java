package app.ui;

/** Service event: the sender joined the chat. */
public final class JoinedEvent extends ServiceEvent {
    public JoinedEvent(String text) {
        super(text);
    }
}
