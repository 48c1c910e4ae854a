package app.ui;

/** The server refused or failed to remove the contact. Runs on the main thread and tells the callback. */
final class DeleteFailedTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;

    DeleteFailedTask(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onError(new IllegalStateException("the contact could not be removed"));
    }
}
