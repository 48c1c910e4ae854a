/*
 * Runnable that calls onStopped on its ProgressCallback; UploadTaskManager posts one per listener
 * when a task is cancelled.
 */
package app.ui;

final class CancelRunnable implements Runnable {
    private final ProgressCallback callback;

    public CancelRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
