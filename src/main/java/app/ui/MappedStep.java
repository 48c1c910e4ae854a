package app.ui;

/** A promise step: once the earlier promise succeeds, its result goes through the mapper; a promise that the mapper returns is waited for. */
final class MappedStep implements Listener<Object> {
    private final AsyncHelper<?> previous;
    private final Mapper mapper;

    MappedStep(AsyncHelper<?> previous, Mapper mapper) {
        this.previous = previous;
        this.mapper = mapper;
    }

    @Override
    public final void execute(final ResponseContext<Object> resolver) {
        previous.onSuccess(result -> {
            Object next = mapper.apply(result);
            if (next instanceof AsyncHelper) {
                ((AsyncHelper<Object>) next).onSuccess(resolver::resolve).onFailure(resolver::reject);
            } else {
                resolver.resolve(next);
            }
        }).onFailure(resolver::reject);
    }
}
