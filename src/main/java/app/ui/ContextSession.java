package app.ui;

/**
 * An actor built on a module's context: it restores its saved state when it starts, and runs the
 * tasks (such as request answers) handed back to it, on its own thread.
 */
public abstract class ContextSession extends Session {
    protected final ActorContext session;

    public ContextSession(ActorContext session) {
        this.session = session;
    }

    @Override
    public void preStart() {
        restoreState();
    }

    public void restoreState() {
    }

    @Override
    public void onEvent(Object message) {
        if (message instanceof Runnable) {
            ((Runnable) message).run();
        }
    }
}
