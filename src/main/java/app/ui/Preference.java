package app.ui;

import android.os.Handler;
import android.os.Looper;

/**
 * Reference to a registered actor: messages sent through it are handled in order on the actor's
 * dispatcher thread.
 */
public final class Preference {
    public final String name;
    private final Handler handler;
    private Session actor;

    Preference(String name, final ComponentFactory factory, Looper looper) {
        this.name = name;
        this.handler = new Handler(looper);
        handler.post(() -> {
            actor = factory.create();
            actor.self = this;
            actor.preStart();
        });
    }

    public void send(Object message) {
        send(message, null);
    }

    public void send(final Object message, final Preference sender) {
        handler.post(() -> handle(message, sender));
    }

    public void deliver(Object message, Preference sender) {
        send(message, sender);
    }

    public void execute(Object message, Preference sender) {
        send(message, sender);
    }

    /** Sends the message after the delay; the returned task cancels it if it has not run yet. */
    public Runnable sendDelayed(final Object message, long delayMs) {
        Runnable delivery = () -> handle(message, null);
        handler.postDelayed(delivery, delayMs);
        return delivery;
    }

    public void cancelDelayed(Runnable delivery) {
        handler.removeCallbacks(delivery);
    }

    private void handle(Object message, Preference sender) {
        actor.sender = sender;
        try {
            actor.onEvent(message);
        } finally {
            actor.sender = null;
        }
    }
}
