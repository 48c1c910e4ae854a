package app.ui;

final class ResultCallbackB implements Callback3 {
    private final AsyncHelper.ResultCallback callback;

    public ResultCallbackB(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // Passes the result to onSuccess as VoidType. Other types throw ClassCastException.
        this.callback.onSuccess((VoidType) obj);
    }
}
