package app.ui;

/**
 * Joins the call bus; the promise gives this side's link on the bus.
 */
final class ConnectCall implements Producer<Long> {
    private final BaseActor actor;
    private final ConnectRequest request;

    ConnectCall(BaseActor actor, ConnectRequest request) {
        this.actor = actor;
        this.request = request;
    }

    @Override
    public final void execute(ResponseContext<Long> resolver) {
        resolver.resolve(actor.join(request.token));
    }
}
