package app.ui;

/** Receives each value of an observable value. */
public interface ResultCallback<T> {
    void accept(T value);
}
