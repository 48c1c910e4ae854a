package app.ui;

/** Returned to the sender of a message that its actor, stopped, never handled. */
public final class DeadLetter {
    public final Object message;

    public DeadLetter(Object message) {
        this.message = message;
    }
}
