/*
 * Writes warnings, errors and debug lines to Android logcat.
 */
package app.ui;

import android.util.Log;

public class LogcatLogger implements LogSink {
    @Override
    public void warn(String tag, String message) {
        Log.w(tag, message);
    }

    @Override
    public void error(String tag, Throwable exception) {
        Log.e(tag, "", exception);
    }

    @Override
    public void debug(String tag, String message) {
        Log.d(tag, message);
    }

}
