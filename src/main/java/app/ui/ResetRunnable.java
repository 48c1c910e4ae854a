/*
 * Runnable that sets its UriLoadTask's progress back to zero when run.
 */
package app.ui;

final class ResetRunnable implements Runnable {
    private final UriLoadTask task;

    public ResetRunnable(UriLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.setProgress(0.0f);
    }
}
