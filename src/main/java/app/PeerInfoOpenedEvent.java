package app;

import app.ui.Event;

/** The profile of the peer was opened. */
public final class PeerInfoOpenedEvent extends Event {
    public final Peer target;

    public PeerInfoOpenedEvent(Peer target) {
        this.target = target;
    }

    @Override
    public String getKey() {
        return "peer_info_opened";
    }
}
