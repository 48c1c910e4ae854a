package app.ui;

/**
 * Tells a listener that its upload starts again from nothing.
 */
final class RestartRunnable implements Runnable {
    private final ProgressCallback callback;

    public RestartRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onProgress(0.0f);
    }
}
