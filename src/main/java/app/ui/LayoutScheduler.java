package app.ui;

import android.os.Handler;
import android.os.HandlerThread;

/** The background thread that computes AsyncLayoutView layouts; toggle holds the request being computed on it. */
final class LayoutScheduler {
    static final Handler handler;

    static {
        HandlerThread thread = new HandlerThread("layout");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    final ThreadLocal<Toggle> toggle = new ThreadLocal<>();
}
