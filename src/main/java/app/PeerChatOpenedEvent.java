package app;

import app.ui.Event;

/** A private or group chat with the peer was opened. */
public final class PeerChatOpenedEvent extends Event {
    public final Peer target;

    public PeerChatOpenedEvent(Peer target) {
        this.target = target;
    }

    @Override
    public String getKey() {
        return "peer_chat_opened";
    }
}
