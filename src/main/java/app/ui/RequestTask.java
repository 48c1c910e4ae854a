/*
 * Wraps one request as a producer: execute hands it to the session client's API send and settles
 * the given promise from the transport callback, resolving with the server's reply or rejecting
 * with the transport's error.
 */
package app.ui;

import app.Transport;

/**
 * Sends a call session's request to the server; the promise gives the reply.
 */
final class RequestTask implements Producer<Object> {
    private final SessionTaskBase session;
    private final Object request;

    RequestTask(SessionTaskBase session, Object request) {
        this.session = session;
        this.request = request;
    }

    @Override
    public final void execute(final ResponseContext<Object> resolver) {
        session.client.api().send(request, new Transport.Callback() {
            @Override
            public void onResult(Object response) {
                resolver.resolve(response);
            }

            @Override
            public void onError(Exception error) {
                resolver.reject(error);
            }
        });
    }
}
