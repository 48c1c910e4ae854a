package app.ui;

/**
 * Reference to a registered actor: messages sent through it are handled in order, one at a time,
 * on a thread of the actor's dispatcher.
 */
public final class Preference {
    public final String name;
    private final LoadTask task;

    Preference(String name, LoadTask task) {
        this.name = name;
        this.task = task;
    }

    public void send(Object message) {
        task.enqueue(message, null);
    }

    public void send(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    public void post(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    public void dispatch(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    public void tell(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    public void deliver(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    public void execute(Object message, Preference sender) {
        task.enqueue(message, sender);
    }

    /** Sends the message after the delay; cancelling the returned task stops it if it has not run. */
    public Runnable sendDelayed(final Object message, long delayMs) {
        Runnable delivery = () -> task.enqueue(message, null);
        Executor2.postDelayed(delivery, delayMs);
        return delivery;
    }

    public void cancelDelayed(Runnable delivery) {
        Executor2.cancel(delivery);
    }

    public void submit(Object message, Preference sender) {
        task.enqueue(message, sender);
    }
}
