package app.ui;

/**
 * The work behind an {@link AsyncHelper}: it runs once and settles the promise through the
 * resolver it is handed.
 */
public interface Producer<T> {
    void execute(ResponseContext<T> resolver);
}
