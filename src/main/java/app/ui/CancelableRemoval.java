/*
 * Cancels a pending post by removing msg, with its token, from the handler held by a
 * Scheduling.LayoutRes.
 */
package app.ui;

public final class CancelableRemoval implements Cancelable {
    private final Scheduling.LayoutRes callback;
    private final Runnable msg;
    private final Object token;

    public CancelableRemoval(Scheduling.LayoutRes layoutRes, Runnable runnable, Object token) {
        this.callback = layoutRes;
        this.msg = runnable;
        this.token = token;
    }

    @Override
    public final void cancel() {
        // Only pending posts of msg with a matching token are removed, and a null token removes
        // every pending post of msg. A run that has already executed is not affected.
        this.callback.handler.removeCallbacks(this.msg, this.token);
    }
}
