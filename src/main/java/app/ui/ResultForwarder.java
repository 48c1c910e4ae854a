/*
 * Adapts a Callback to ResultCallback, passing each accepted value to
 * MemberStatusBinder.notifyValue with that callback.
 */
package app.ui;

final class ResultForwarder implements ResultCallback {
    private final Callback callback;

    public ResultForwarder(Callback callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        MemberStatusBinder.notifyValue(callback, obj);
    }
}
