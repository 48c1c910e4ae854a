/*
 * Runs submitted tasks one at a time, in the order posted, on a dedicated HandlerThread whose Java
 * priority is chosen from a level given at construction.
 */
package app.ui;

import android.os.Handler;
import android.os.HandlerThread;

public final class ThreadExecutor implements Executor2 {
    private HandlerThread handlerThread;
    public Handler handler;

    public ThreadExecutor(String threadName, int priority) {
        this.handlerThread = new HandlerThread(threadName);
        // priority level 1 runs at the highest thread priority, level 3 at the lowest
        switch (priority) {
            case 1:
                this.handlerThread.setPriority(10);
                break;
            case 3:
                this.handlerThread.setPriority(1);
                break;
            default:
                this.handlerThread.setPriority(5);
                break;
        }
        // The thread must be started before its looper can exist.
        this.handlerThread.start();
        // getLooper waits while the thread is alive but not yet looping, and this empty loop
        // retries while it returns null, so the Handler is never built on a null looper.
        while (this.handlerThread.getLooper() == null) {
        }
        this.handler = new Handler(this.handlerThread.getLooper());
    }

    @Override
    public final void execute(Runnable runnable) {
        // post only queues the task, which then runs on the handler thread rather than the
        // caller's.
        this.handler.post(runnable);
    }
}
