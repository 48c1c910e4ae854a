package app.ui;

import java.util.ArrayList;

/**
 * Call event: the relay servers the master advertised.
 */
public final class PeersEvent {
    final ArrayList<PeerInfo> peers;

    public PeersEvent(ArrayList<PeerInfo> peers) {
        this.peers = peers;
    }
}
