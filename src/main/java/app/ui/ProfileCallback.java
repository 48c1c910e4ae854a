/*
 * A transport callback for the profile update: it resolves or rejects the held ResponseContext
 * with the server's response or the error.
 */
package app.ui;

import app.Transport;

/** Settles the profile update's promise with the server's answer. */
final class ProfileCallback implements Transport.Callback {
    private final SessionState session;
    private final ResponseContext<Object> bookmark;

    ProfileCallback(SessionState session, ResponseContext<Object> bookmark) {
        this.session = session;
        this.bookmark = bookmark;
    }

    @Override
    public final void onResult(Object response) {
        // The response is passed on unchanged, and the caller reads it from the resolved context.
        bookmark.resolve(response);
    }

    @Override
    public final void onError(Exception error) {
        bookmark.reject(error);
    }
}
