package app.ui;

/**
 * A message whose handling answers with a promise of T.
 */
public interface Holder<T> {
}
