/*
 * Logs a throwable at error level with its toString and its stack trace.
 */
package app.ui;

import android.util.Log;

public final class ErrorLogger {

    public static void logException(String tag, Throwable e) {
        Log.e(tag, e.toString(), e);
    }
}
