package app.ui;

/** The server refused or failed to add the contact. Runs on the main thread and tells the callback. */
final class LoadFailedTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;

    LoadFailedTask(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onError(new IllegalStateException("the contact could not be added"));
    }
}
