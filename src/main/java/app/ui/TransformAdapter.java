/*
 * Maps an array of promises to new ones in the same order: each resolves with the transformer's
 * result for its source's value, or rejects with the source's error.
 */
package app.ui;

/** Applies a {@link Transformer} to each promised element of a list. */
final class TransformAdapter<T> {
    private final Transformer<T> transformer;

    TransformAdapter(Transformer<T> transformer) {
        this.transformer = transformer;
    }

    final AsyncHelper<T>[] apply(AsyncHelper<T>[] items) {
        AsyncHelper<T>[] out = new AsyncHelper[items.length];
        for (int i = 0; i < items.length; i++) {
            final AsyncHelper<T> item = items[i];
            out[i] = new AsyncHelper<T>((Listener<T>) resolver -> item
                    .onSuccess(value -> resolver.resolve(transformer.transform(value)))
                    .onFailure(resolver::reject));
        }
        return out;
    }
}
