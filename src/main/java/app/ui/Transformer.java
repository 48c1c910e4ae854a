package app.ui;

/** Changes each element of a {@link ResponseContext.ListSource}. */
public interface Transformer<T> {
    T transform(T value);
}
