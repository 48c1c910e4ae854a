package app.ui;

/** The user is not among the contacts, so nothing was sent. Runs on the main thread and tells the callback. */
final class EntryMissingTask implements Runnable {
    private final AsyncHelper.ResultCallback callback;

    EntryMissingTask(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        callback.onError(new IllegalArgumentException("not a contact"));
    }
}
