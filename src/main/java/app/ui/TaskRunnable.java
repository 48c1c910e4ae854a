package app.ui;

/** Starts an actor by sending it the start message. */
final class TaskRunnable implements Runnable {
    private final LoadTask task;

    TaskRunnable(LoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.preference.deliver(StartActorMarker.INSTANCE, null);
    }
}
