/*
 * Routes static log calls to a single logcat sink created when the class loads.
 */
package app.ui;

/** The application's log, written to logcat. */
public final class Logger {
    private static final LogSink sink = new LogcatLogger();

    private Logger() {
    }

    /**
     * log, debug and info all write at debug level; only warn and error reach other sink levels.
     */
    public static void log(String tag, String message) {
        sink.debug(tag, message);
    }

    public static void debug(String tag, String message) {
        sink.debug(tag, message);
    }

    public static void info(String tag, String message) {
        sink.debug(tag, message);
    }

    public static void warn(String tag, String message) {
        sink.warn(tag, message);
    }

    public static void error(String tag, Throwable exception) {
        sink.error(tag, exception);
    }
}
