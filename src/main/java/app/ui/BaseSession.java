package app.ui;

import java.util.ArrayList;

/**
 * An actor with a context: events go to handleEvent, requests (Holder) to handleMessage, posted
 * tasks run in the actor, and a CloseReason shuts it down. An event that cannot be handled yet
 * can be put aside (rejectEvent) and sent again later (flushPending).
 */
public abstract class BaseSession extends Session {
    protected ActorContext context;
    private boolean closed;
    private Object current;
    private final ArrayList<Object> pending = new ArrayList<>();

    public BaseSession(ActorContext context) {
        this.context = context;
    }

    public BaseSession() {
    }

    @Override
    public final void preStart() {
        onStart();
    }

    @Override
    public final void onEvent(Object message) {
        if (closed) {
            return;
        }
        if (message instanceof CloseReason) {
            closed = true;
            shutdown();
        } else if (message instanceof Runnable) {
            ((Runnable) message).run();
        } else if (message instanceof Holder) {
            handleMessage(message);
        } else {
            current = message;
            handleEvent(message);
        }
    }

    /** Puts the event being handled aside until flushPending. */
    protected final void rejectEvent(int reason) {
        pending.add(current);
    }

    /** Sends the events put aside to this actor again, in their order. */
    protected final void flushPending() {
        for (Object event : pending) {
            self().deliver(event, self());
        }
        pending.clear();
    }

    public void onStart() {
    }

    public void handleEvent(Object event) {
    }

    public AsyncHelper handleMessage(Object message) {
        return new AsyncHelper<>((Producer<Object>) null);
    }

    public void shutdown() {
    }

    public void subscribe() {
    }
}
