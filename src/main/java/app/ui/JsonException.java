/*
 * Checked exception carrying a message for JSON building and parsing failures.
 */
package app.ui;

public final class JsonException extends Exception {
    public JsonException(String message) {
        super(message);
    }
}
