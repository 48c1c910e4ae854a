package app.ui;

/** One-value event callback. */
public interface Callback<T> {
    void onEvent(T value);
}
