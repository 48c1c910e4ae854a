/*
 * Runnable that calls onStopped on its callback; it is posted when a listener subscribes to an
 * unknown task id.
 */
package app.ui;

final class FailRunnable implements Runnable {
    private final ProgressCallback callback;

    public FailRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
