package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * An executor of runnables; its static side is the app's clock, main-thread executor and
 * background executor.
 */
public interface Executor2 {
    void execute(Runnable runnable);

    final class Holder {
        static Handler mainHandler;
        static ExecutorService background;

        private Holder() {
        }
    }

    static long now() {
        return SystemClock.elapsedRealtime();
    }

    static void ensureStarted() {
        synchronized (Holder.class) {
            if (Holder.mainHandler == null) {
                Holder.mainHandler = new Handler(Looper.getMainLooper());
                Holder.background = Executors.newSingleThreadExecutor();
            }
        }
    }

    /**
     * Actors are started by a message queued on the caller's thread, ahead of any message that is
     * sent to them afterwards.
     */
    static boolean isAsync() {
        return false;
    }

    /** Runs on the main thread. */
    static void post(Runnable runnable) {
        ensureStarted();
        Holder.mainHandler.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMs) {
        ensureStarted();
        Holder.mainHandler.postDelayed(runnable, delayMs);
    }

    static void cancel(Runnable runnable) {
        ensureStarted();
        Holder.mainHandler.removeCallbacks(runnable);
    }

    /** Runs on the background thread. */
    static void submit(Runnable runnable) {
        ensureStarted();
        Holder.background.execute(runnable);
    }

    /** Hands a listener callback to the main thread. */
    static void dispatch(Runnable runnable) {
        post(runnable);
    }
}
