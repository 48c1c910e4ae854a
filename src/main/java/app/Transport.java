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
}
