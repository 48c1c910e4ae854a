/*
 * Runnable that applies a progress value, captured at construction, to a UriLoadTask so the update
 * can be queued.
 */
package app.ui;

final class SetProgressRunnable implements Runnable {
    private final UriLoadTask task;
    private final float progress;

    public SetProgressRunnable(UriLoadTask task, float progress) {
        this.task = task;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.task.setProgress(this.progress);
    }
}
