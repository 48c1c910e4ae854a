package app.ui;

/** Makes the builders of the requests that asynchronous operations run. */
public class RequestFactory {
    public Builder<?> build() {
        return new Builder<>();
    }

    /** Builds one request. */
    public static class Builder<T> {
    }
}
