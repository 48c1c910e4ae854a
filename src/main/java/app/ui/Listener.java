package app.ui;

/**
 * The work of a promise: it runs once and reports its outcome through the resolver.
 */
public interface Listener<T> {
    void execute(ResponseContext<T> resolver);
}
