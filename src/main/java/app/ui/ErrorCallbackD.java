/*
 * Callback3 that casts its result to Exception and passes it to the wrapped ResultCallback's
 * onError.
 */
package app.ui;

final class ErrorCallbackD implements Callback3 {
    private final AsyncHelper.ResultCallback callback;

    public ErrorCallbackD(AsyncHelper.ResultCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        this.callback.onError((Exception) obj);
    }
}
