package app.ui;

/**
 * Tells a listener that its upload was paused.
 */
final class PauseRunnable implements Runnable {
    private final ProgressCallback callback;

    public PauseRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
