package app.ui;

/**
 * Gives a listener that asked for the state the progress of its running upload.
 */
final class StatusProgressRunnable implements Runnable {
    private final ProgressCallback callback;
    private final float progress;

    public StatusProgressRunnable(ProgressCallback callback, float progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.callback.onProgress(this.progress);
    }
}
