package app.ui;

/**
 * Gives a new listener the progress of its running upload.
 */
final class ListenProgressRunnable implements Runnable {
    private final ProgressCallback callback;
    private final float progress;

    public ListenProgressRunnable(ProgressCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.callback.onProgress(this.progress);
    }
}
