package app;

import app.ui.Event;

/** The user was shown on screen. */
public final class UserVisibleEvent extends Event {
    public final int id;

    public UserVisibleEvent(int id) {
        this.id = id;
    }

    @Override
    public String getKey() {
        return "user_visible";
    }
}
