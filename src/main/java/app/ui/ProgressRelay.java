/*
 * Wraps an OperationListener so that none of its three callbacks is called directly: each call is
 * turned into a Runnable that carries the progress value or the error Container and is handed to
 * Executor2.dispatch.
 */
package app.ui;

public final class ProgressRelay implements OperationListener {
    private TransferCenter transferCenter;
    private OperationListener listener;

    public ProgressRelay(TransferCenter transferCenter, OperationListener listener) {
        this.transferCenter = transferCenter;
        this.listener = listener;
    }

    @Override
    public final void onFinished() {
        Executor2.dispatch(new CompleteRunnable(this.listener));
    }

    @Override
    public final void onProgress(float progress) {
        // The progress value is copied into the runnable now, so each dispatched runnable reports
        // the value current at this call, not a later one.
        Executor2.dispatch(new ProgressRunnable2(this.listener, progress));
    }

    @Override
    public final void onError(Container result) {
        Executor2.dispatch(new ItemRunnable(this.listener, result));
    }
}
