package app.ui;

/** Resolves a promise with the value of another. */
final class ResultSuccess implements Callback3<Object> {
    private final ResponseContext<Object> target;

    ResultSuccess(ResponseContext<Object> target) {
        this.target = target;
    }

    @Override
    public final void onResult(Object value) {
        target.resolve(value);
    }
}
