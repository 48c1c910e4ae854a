package app.ui;

final class ResultCallbackC implements Callback3 {
    private final AsyncHelper.ResultCallback callback;

    public ResultCallbackC(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // Delivers the result through onSuccess after a VoidType cast. Null passes through.
        this.callback.onSuccess((VoidType) obj);
    }
}
