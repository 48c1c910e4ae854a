package app.ui;

import android.os.Looper;

/** Lists and their sources are changed on the main thread only. */
public final class ThreadChecker {
    private ThreadChecker() {
    }

    public static void checkThread() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            throw new IllegalStateException("Not on the main thread");
        }
    }
}
