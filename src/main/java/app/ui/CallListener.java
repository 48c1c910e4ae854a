package app.ui;

/**
 * What a call session hands to the call bus: its offers (sendRequest), answers (sendText),
 * candidates (sendDetails), acks, rejects and media flags for the peers, its progress and the
 * media it gains or loses.
 */
public interface CallListener {
    void sendRequest(long connectionId, long sessionId, String sdp);

    void sendText(long connectionId, long sessionId, String sdp);

    void sendDetails(long connectionId, long sessionId, int code, String message, String trace);

    void sendAck(long connectionId, long sequence);

    void sendReject(long connectionId, long sequence);

    void sendFlags(long connectionId, boolean video, boolean torch);

    void onStateChange(long connectionId, int state);

    void sendFrame(long connectionId, Block frame);

    void receiveFrame(long connectionId, Block frame);

    void sendPacket(Block packet);

    void receivePacket(Block packet);
}
