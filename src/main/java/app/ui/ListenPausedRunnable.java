package app.ui;

/**
 * Tells a new listener that its upload is paused.
 */
final class ListenPausedRunnable implements Runnable {
    private final ProgressCallback callback;

    public ListenPausedRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
