package app.ui;

import android.os.Handler;
import android.os.Looper;

/** Runs work on the main thread. */
public class Executor2 {
    private static Handler mainHandler;

    public static void post(Runnable runnable) {
        if (mainHandler == null) mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(runnable);
    }

    public static void execute(Runnable runnable) {
        post(runnable);
    }
}
