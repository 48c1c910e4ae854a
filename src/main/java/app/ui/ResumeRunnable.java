/*
 * Runnable that calls onStopped on its callback; posted for status queries on a paused task.
 */
package app.ui;

final class ResumeRunnable implements Runnable {
    private final ProgressCallback callback;

    public ResumeRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
