package app.ui;

/**
 * Tells a listener that its running upload stopped (UploadTaskManager's TaskDoneEvent).
 */
final class InterruptRunnable implements Runnable {
    private final ProgressCallback callback;

    public InterruptRunnable(ProgressCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.callback.onStopped();
    }
}
