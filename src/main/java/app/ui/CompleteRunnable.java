/*
 * Runnable that calls onFinished on its OperationListener; ProgressRelay dispatches it when
 * passing on completion.
 */
package app.ui;

final class CompleteRunnable implements Runnable {
    private final OperationListener listener;

    public CompleteRunnable(OperationListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        this.listener.onFinished();
    }
}
