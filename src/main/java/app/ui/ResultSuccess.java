package app.ui;

/** Settles a promise with the result of another. */
final class ResultSuccess<T> implements Callback3<T> {
    private final ResponseContext<T> target;

    ResultSuccess(ResponseContext<T> target) {
        this.target = target;
    }

    @Override
    public void onResult(T result) {
        target.resolve(result);
    }
}
