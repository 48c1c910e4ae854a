/*
 * Runs callbacks on one background executor that is created on the first dispatch and reused after
 * that.
 */
package app.ui;

public class CallbackDispatcher implements Dispatcher {
    private ThreadExecutor handler;

    @Override
    public synchronized void dispatch(Runnable runnable) {
        if (handler == null) {
            handler = new ThreadExecutor("callback_dispatcher", ThreadPriority.DEFAULT);
        }
        handler.handler.post(runnable);
    }
}
