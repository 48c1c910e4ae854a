package app.ui;

/** Service event: the sender changed the description. */
public final class AboutChangedEvent extends ServiceEvent {
    public final String about;

    public AboutChangedEvent(String text, String about) {
        super(text);
        this.about = about;
    }
}
