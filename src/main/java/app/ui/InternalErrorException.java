/*
 * A service error with code INTERNAL_ERROR and status 500, marked retryable, with no body.
 */
package app.ui;

public final class InternalErrorException extends ServiceException {

    public InternalErrorException() {
        super("INTERNAL_ERROR", 500, "Internal server error", true, null);
    }
}
