package app.ui;

/** Where {@link Logger} writes. */
public interface LogSink {
    void warn(String tag, String message);

    void error(String tag, Throwable exception);

    void debug(String tag, String message);
}
