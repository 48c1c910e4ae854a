/*
 * Resolves the resolver with the same array instance it was built with, on every execute.
 */
package app.ui;

/** Produces a fixed array. */
final class ArrayProducer<T> implements Producer<T[]> {
    private final T[] array;

    ArrayProducer(T[] array) {
        this.array = array;
    }

    @Override
    public final void execute(ResponseContext<T[]> resolver) {
        resolver.resolve(array);
    }
}
