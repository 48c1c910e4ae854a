/*
 * Keeps the server list, source and listener given to the constructor. Each create call returns a
 * new ChannelOwner with its own copy of the server list.
 */
package app.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes the actor of one peer connection (ChannelOwner) for an EventChannel.
 */
final class PeerSetup implements ComponentFactory {
    private final List<PeerInfo> servers;
    private final StringRes<Layout2> source;
    private final ChannelListener listener;

    PeerSetup(List<PeerInfo> servers, ClientConfig config, ClientConfig fallbackConfig, StringRes<Layout2> source,
              ChannelListener listener, ActorContext context) {
        this.servers = servers;
        this.source = source;
        this.listener = listener;
    }

    @Override
    public final Session create() {
        // Because of the copy, later changes to the held list do not reach owners that were
        // already made.
        return new ChannelOwner(new ArrayList<>(servers), source, listener);
    }
}
