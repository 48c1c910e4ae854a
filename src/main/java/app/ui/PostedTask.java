package app.ui;

/** Runs its task unless its toggle (the request's cancelled flag) was switched on meanwhile. */
final class PostedTask implements Runnable {
    private final Toggle cancelled;
    private final Runnable task;

    PostedTask(Toggle cancelled, Runnable task) {
        this.cancelled = cancelled;
        this.task = task;
    }

    @Override
    public void run() {
        if (cancelled == null || !cancelled.isOn()) task.run();
    }
}
