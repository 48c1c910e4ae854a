/*
 * Checked IOException subtype thrown when an image file cannot be read or decoded.
 */
package app.ui;

import java.io.IOException;

public final class BitmapDecodeException extends IOException {

    public BitmapDecodeException(String message) {
        super(message);
    }

    public BitmapDecodeException() {
    }
}
