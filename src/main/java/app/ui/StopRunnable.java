/*
 * Runnable that calls onCompleted on its callback; posted to every listener when an upload
 * completes.
 */
package app.ui;

final class StopRunnable implements Runnable {
    private final ProgressCallback callback;

    public StopRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onCompleted();
    }
}
