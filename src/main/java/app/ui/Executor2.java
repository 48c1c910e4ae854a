package app.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The clock, the main-thread executor and one background executor. */
public final class Executor2 {
    private static Handler mainHandler;
    private static ExecutorService background;

    private Executor2() {
    }

    public static long now() {
        return SystemClock.elapsedRealtime();
    }

    public static synchronized void ensureStarted() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
            background = Executors.newSingleThreadExecutor();
        }
    }

    /**
     * Actors are started by a message queued on the caller's thread, ahead of any message that is
     * sent to them afterwards.
     */
    public static boolean isAsync() {
        return false;
    }

    /** Runs on the main thread. */
    public static void post(Runnable runnable) {
        ensureStarted();
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMs) {
        ensureStarted();
        mainHandler.postDelayed(runnable, delayMs);
    }

    public static void cancel(Runnable runnable) {
        ensureStarted();
        mainHandler.removeCallbacks(runnable);
    }

    public static void execute(Runnable runnable) {
        post(runnable);
    }

    /** Runs on the background thread. */
    public static void submit(Runnable runnable) {
        ensureStarted();
        background.execute(runnable);
    }
}
