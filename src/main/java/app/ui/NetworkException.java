/*
 * IOException subtype for network failures, built with or without a message.
 */
package app.ui;

import java.io.IOException;

public final class NetworkException extends IOException {
	public NetworkException() {
	}

	public NetworkException(final String message) {
		super(message);
	}
}
