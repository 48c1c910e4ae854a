package app.ui;

/** Service event: the sender joined the app. */
public final class RegisteredEvent extends ServiceEvent {
    public RegisteredEvent(String text) {
        super(text);
    }
}
