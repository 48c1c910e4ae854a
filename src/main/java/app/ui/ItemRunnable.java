/*
 * Runnable that passes the stored Container to the listener's onError; ProgressRelay dispatches it
 * when passing on an error.
 */
package app.ui;

final class ItemRunnable implements Runnable {
    private final OperationListener listener;
    private final Container result;

    public ItemRunnable(OperationListener listener, Container result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public final void run() {
        this.listener.onError(this.result);
    }
}
