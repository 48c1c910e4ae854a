package app.ui;

/** The contact was added. Runs on the main thread and tells the callback. */
final class LoadSucceededTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;

    LoadSucceededTask(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onSuccess(true);
    }
}
