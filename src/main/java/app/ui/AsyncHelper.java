package app.ui;

/**
 * Smallest form for TaskSource (core helper writes the full class).
 */
public class AsyncHelper<T> {
}
