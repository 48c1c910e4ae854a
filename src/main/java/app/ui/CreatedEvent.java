package app.ui;

/** Service event: the sender created the group or channel. */
public final class CreatedEvent extends ServiceEvent {
    public CreatedEvent(String text) {
        super(text);
    }
}
