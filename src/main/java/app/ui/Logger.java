package app.ui;

import android.util.Log;

/**
 * Smallest form for the protocol files (the core helper writes the full class).
 */
public final class Logger {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
