package app.ui;

/** Posted when the attachment menu opens and closes. */
public final class MenuEvents {
    public static final class Opened {
    }

    public static final class Closed {
    }
}
