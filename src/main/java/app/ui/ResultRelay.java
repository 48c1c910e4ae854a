package app.ui;

public final class ResultRelay<T> implements Producer<T> {
    private final AsyncHelper source;

    public ResultRelay(AsyncHelper source) {
        this.source = source;
    }

    @Override
    public final void execute(ResponseContext<T> itemRef) {
        AsyncHelper helper = source;
        helper.onSuccess(new ResultSuccess(itemRef));
        helper.onFailure(new ResultFailure(itemRef));
    }
}
