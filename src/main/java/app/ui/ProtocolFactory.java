/*
 * Creates each ProtocolSession from the actor's relay, config and sessionParams, read at creation
 * time.
 */
package app.ui;

final class ProtocolFactory implements ComponentFactory {
    private final CallBusActor actor;

    public ProtocolFactory(CallBusActor actor) {
        this.actor = actor;
    }

    @Override
    public Session create() {
        return new ProtocolSession(actor.relay, actor.config, actor.sessionParams);
    }
}
