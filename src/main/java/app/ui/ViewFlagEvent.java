package app.ui;

/** An event that turns a view on or off (FlagEventHandler applies it to a ViewState); the call's FlagEvent is another class. */
public final class ViewFlagEvent extends Event {
    private final String key;
    public final boolean enabled;

    public ViewFlagEvent(String key, boolean enabled) {
        this.key = key;
        this.enabled = enabled;
    }

    @Override
    public String getKey() {
        return key;
    }
}
