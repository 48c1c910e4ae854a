package app.ui;

/**
 * The bus was joined: the actor resumes with its link as session id.
 */
final class ConnectSuccess implements Callback3<Long> {
    private final BaseActor actor;
    private final String token;

    ConnectSuccess(BaseActor actor, String token) {
        this.actor = actor;
        this.token = token;
    }

    @Override
    public final void onResult(Long link) {
        actor.self().post((Runnable) () -> actor.connected(token, link), null);
    }
}
