/*
 * On execute, attaches success and failure handlers carrying the given ResponseContext to the
 * wrapped AsyncHelper, routing its outcome there.
 */
package app.ui;

public final class ResultRelay implements Listener {
    private final AsyncHelper source;

    public ResultRelay(AsyncHelper source) {
        this.source = source;
    }

    @Override
    public final void execute(ResponseContext itemRef) {
        AsyncHelper helper = source;
        helper.onSuccess(new ResultSuccess(itemRef));
        helper.onFailure(new ResultFailure(itemRef));
    }
}
