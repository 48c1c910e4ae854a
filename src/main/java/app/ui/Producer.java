package app.ui;

/** A {@link Listener} that produces a value for an {@link AsyncHelper}. */
public interface Producer<T> extends Listener<T> {
}
