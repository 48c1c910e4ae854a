package app.ui;

import android.os.Handler;

/** Scheduling on a handler. */
public final class Scheduling {
    private Scheduling() {
    }

    /** The handler that scheduled runnables are posted to. */
    public static final class LayoutRes {
        public final Handler handler;

        public LayoutRes(Handler handler) {
            this.handler = handler;
        }
    }
}
