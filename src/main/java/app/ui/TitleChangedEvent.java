package app.ui;

/** Service event: the sender renamed the chat. */
public final class TitleChangedEvent extends ServiceEvent {
    public final String title;

    public TitleChangedEvent(String text, String title) {
        super(text);
        this.title = title;
    }
}
