package app.ui;

final class ResultCallbackA implements Callback3 {
    private final AsyncHelper.ResultCallback callback;

    public ResultCallbackA(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // Casts to VoidType for onSuccess. A null result passes the cast unchanged.
        this.callback.onSuccess((VoidType) obj);
    }
}
