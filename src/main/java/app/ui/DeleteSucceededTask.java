package app.ui;

/** The contact was removed. Runs on the main thread and tells the callback. */
final class DeleteSucceededTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;

    DeleteSucceededTask(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(true);
    }
}
