package app.ui;

/** Rejects a promise with the error of another. */
final class ResultFailure implements Callback3<Exception> {
    private final ResponseContext<?> target;

    ResultFailure(ResponseContext<?> target) {
        this.target = target;
    }

    @Override
    public final void onResult(Exception error) {
        target.reject(error);
    }
}
