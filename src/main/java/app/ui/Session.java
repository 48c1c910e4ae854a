package app.ui;

/**
 * An actor: it handles one message at a time on its dispatcher's thread. The registry creates it
 * through its {@link ComponentFactory} and starts it before the first message.
 */
public abstract class Session {
    Preference self;
    Preference sender;

    public final Preference self() {
        return self;
    }

    /** The sender of the message being handled, or null. */
    public final Preference sender() {
        return sender;
    }

    public void preStart() {
    }

    /** Messages that an actor does not know are dropped. */
    public void onEvent(Object message) {
    }

    /** The reference that the actor's creator hands out for its messages, where the creator sets it. */
    public Preference sink;
}
