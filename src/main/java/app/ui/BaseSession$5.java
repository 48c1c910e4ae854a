package app.ui;

import app.Transport;

/** Hands the answer to an actor's request back to the actor, which passes it to the request's handler. */
final class BaseSession$5 implements Transport.Callback {
    private final ContextSession owner;
    private final ResultHandler handler;

    BaseSession$5(ContextSession owner, ResultHandler handler) {
        this.owner = owner;
        this.handler = handler;
    }

    @Override
    public final void onResult(final Object response) {
        owner.self().send((Runnable) () -> handler.onSuccess((ResponseBase) response), null);
    }

    @Override
    public final void onError(Exception error) {
        final ServiceException failure = error instanceof ServiceException ? (ServiceException) error
                : new ServiceException("INTERNAL_ERROR", 500, String.valueOf(error.getMessage()), true, null);
        owner.self().send((Runnable) () -> handler.onError(failure), null);
    }
}
