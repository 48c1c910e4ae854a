/*
 * Runnable that calls onStart on the UriLoadTask it holds when run.
 */
package app.ui;

final class LoadStartRunnable implements Runnable {
    private final UriLoadTask task;

    public LoadStartRunnable(UriLoadTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        this.task.onStart();
    }
}
