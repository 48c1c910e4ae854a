package app.ui;

/** Runs a step after a task succeeds: the step gives the next task, whose outcome this one takes; a failure on the way is passed on. */
final class TaskContinuation<T> implements Listener<T> {
    private final AsyncHelper<?> previous;
    private final Mapper next;

    TaskContinuation(AsyncHelper<?> previous, Mapper next) {
        this.previous = previous;
        this.next = next;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void execute(ResponseContext<T> resolver) {
        previous.onSuccess(result -> ((AsyncHelper<T>) next.apply(result))
                .onSuccess(resolver::resolve).onFailure(resolver::reject)).onFailure(resolver::reject);
    }
}
