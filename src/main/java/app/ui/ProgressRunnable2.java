/*
 * Runnable that hands a progress value, captured at construction, to an OperationListener's
 * onProgress; ProgressRelay dispatches it.
 */
package app.ui;

final class ProgressRunnable2 implements Runnable {
    private final OperationListener listener;
    private final float progress;

    public ProgressRunnable2(OperationListener listener, float progress) {
        this.listener = listener;
        this.progress = progress;
    }

    @Override
    public final void run() {
        this.listener.onProgress(this.progress);
    }
}
