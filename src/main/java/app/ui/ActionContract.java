package app.ui;

/** Contract of UI actions. */
public final class ActionContract {
    private ActionContract() {
    }

    /** Handles UI actions. */
    public interface Handler {
    }
}
