package app.ui;

/**
 * Runs a view's background layout on the layout thread with the view's request as the thread's
 * current toggle, so that the result is dropped if the request was replaced in the meantime.
 */
final class ScheduledTask implements Runnable {
    private final LayoutScheduler scheduler;
    private final Toggle request;
    private final Runnable task;

    ScheduledTask(LayoutScheduler scheduler, Toggle request, Runnable task) {
        this.scheduler = scheduler;
        this.request = request;
        this.task = task;
    }

    @Override
    public final void run() {
        scheduler.toggle.set(request);
        try {
            task.run();
        } finally {
            scheduler.toggle.set(null);
        }
    }
}
