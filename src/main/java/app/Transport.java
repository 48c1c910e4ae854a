package app;

/** The client's request path to the server. */
public interface Transport {
    interface Callback {
        void onResult(Object response);

        void onError(Exception error);
    }

    /** Sends the request and returns its id. */
    long send(Object request, Callback callback);

    void cancel(long requestId);

    /** Sends the request; the handler hears the response, or the failure as a ServiceException. */
    default long execute(Object request, app.ui.ResultHandler handler) {
        return send(request, new Callback() {
            @Override
            public void onResult(Object response) {
                handler.onSuccess((app.ui.ResponseBase) response);
            }

            @Override
            public void onError(Exception error) {
                handler.onError(error instanceof app.ui.ServiceException ? (app.ui.ServiceException) error
                        : new app.ui.ServiceException("INTERNAL_ERROR", 500, String.valueOf(error.getMessage()), true, null));
            }
        });
    }
}
