package app.ui;

/** Runs a layout task on the scheduler's thread with its request as the current toggle. */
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
    public void run() {
        scheduler.toggle.set(request);
        try {
            task.run();
        } finally {
            scheduler.toggle.set(null);
        }
    }
}
