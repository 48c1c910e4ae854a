/*
 * Runnable that calls onComplete on the UriLoadTask it holds, so that call can be queued.
 */
package app.ui;

final class LoadCompleteRunnable implements Runnable {
    private final UriLoadTask task;

    public LoadCompleteRunnable(UriLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.onComplete();
    }
}
