package app.ui;

/** The arguments of the requests that asynchronous operations run. */
public final class Requests {
    private Requests() {
    }

    /** Arguments of one request. */
    public static class RequestArgs {
    }
}
