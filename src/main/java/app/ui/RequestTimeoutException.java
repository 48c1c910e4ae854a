/*
 * A service error with code TIMEOUT and status 500, marked retryable, with no body.
 */
package app.ui;

public final class RequestTimeoutException extends ServiceException {

    public RequestTimeoutException() {
        super("TIMEOUT", 500, "Request timeout", true, null);
    }
}
