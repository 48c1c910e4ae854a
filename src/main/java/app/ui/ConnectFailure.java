/*
 * Reports a failed join by posting fail(2) to the actor's own queue, not on the callback's thread.
 */
package app.ui;

/**
 * The bus could not be joined.
 */
final class ConnectFailure implements Callback3<Exception> {
    private final BaseActor actor;

    ConnectFailure(BaseActor actor) {
        this.actor = actor;
    }

    @Override
    public final void onResult(Exception error) {
        actor.self().post((Runnable) () -> actor.fail(2), null);
    }
}
