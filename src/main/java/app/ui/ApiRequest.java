package app.ui;

/** A request about the account's chats; execute runs it and tells the callback its result or its error. */
abstract class ApiRequest {
    interface ResultCallback {
        void onResult(Object result);

        void onError(Exception exception);
    }

    abstract Object run() throws Exception;

    final void execute(ResultCallback callback) {
        Object result;
        try {
            result = run();
        } catch (Exception e) {
            callback.onError(e);
            return;
        }
        callback.onResult(result);
    }
}
