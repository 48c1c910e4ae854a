/*
 * Creates sessions for a RemoteChannel. Each create call builds a new ConnectionSession from the
 * stored handle, settings and context. It gives that session a fresh EventForwarder bound to the
 * channel, so the session's reports reach the channel's sink through posted tasks.
 */
package app.ui;

final class SessionFactory implements ComponentFactory {
    private final RemoteChannel channel;

    private final long handle;

    private final ClientConfig settings;

    private final ActorContext context;

    @Override
    public final Session create() {
        RemoteChannel channel1 = channel;
        long handle1 = handle;
        ClientConfig settings1 = settings;
        ActorContext context1 = context;
        return new ConnectionSession(handle1, settings1, channel1.new EventForwarder(), context1);
    }

    public SessionFactory(RemoteChannel channel1, long handle1, ClientConfig settings1, ActorContext context1) {
        this.channel = channel1;
        this.handle = handle1;
        this.settings = settings1;
        this.context = context1;
    }
}
