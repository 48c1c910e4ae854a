package app.ui;

/** Produces the elements of a list source, each passed through an adapter. */
final class ListTransform<T> implements Producer<AsyncHelper<T>[]> {
    private final ResponseContext.ListSource<T> source;
    private final TransformAdapter<T> adapter;

    ListTransform(ResponseContext.ListSource<T> source, TransformAdapter<T> adapter) {
        this.source = source;
        this.adapter = adapter;
    }

    @Override
    public final void execute(ResponseContext<AsyncHelper<T>[]> resolver) {
        source.items.onSuccess(items -> resolver.resolve(adapter.apply(items))).onFailure(resolver::reject);
    }
}
