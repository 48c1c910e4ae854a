/*
 * Holds a Handler bound to the main looper, so any posted work runs on the UI thread.
 */
package app.ui;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    public Handler handler = new Handler(Looper.getMainLooper());
}
