/*
 * A checked exception that carries an error code, a numeric status, a message, a retryable flag
 * and an optional body.
 */
package app.ui;

public class ServiceException extends Exception {

    public String code;
    private byte[] body;
    private int status;
    private String errorMessage;
    public boolean retryable;

    public ServiceException(String code, int status, String errorMessage, boolean retryable, byte[] body) {
        this.code = code;
        this.status = status;
        this.errorMessage = errorMessage;
        this.retryable = retryable;
        this.body = body;
    }

    @Override
    public String getMessage() {
        // The constructor never passes the message to Exception, so this override is what supplies
        // it.
        return errorMessage;
    }
}
