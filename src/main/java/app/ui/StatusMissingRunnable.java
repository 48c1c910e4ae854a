package app.ui;

/**
 * Tells a listener that asked for the state that no upload has its id.
 */
final class StatusMissingRunnable implements Runnable {
    private final ProgressCallback callback;

    public StatusMissingRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
