package app.ui;

/**
 * Something that holds a value of type T.
 */
public interface Holder<T> {
}
