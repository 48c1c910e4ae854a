/*
 * Runs TaskExecutor work for the androidx architecture components. Disk-I/O tasks go to a
 * two-thread pool, and main-thread tasks are posted through a Handler on the main Looper that is
 * created on the first post.
 */
package app.ui;

import android.os.Handler;

import androidx.arch.core.executor.TaskExecutor;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AppExecutors extends TaskExecutor {
    private final Object lock = new Object();
    private ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Volatile so that the double-checked creation in postToMainThread hands every posting thread
     * a fully constructed Handler.
     */
    private volatile Handler mainHandler;

    @Override
    public final void executeOnDiskIO(Runnable runnable) {
        this.executor.execute(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        if (this.mainHandler == null) {
            synchronized (this.lock) {
                if (this.mainHandler == null) {
                    this.mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        this.mainHandler.post(runnable);
    }

    @Override
    public final boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }
}
