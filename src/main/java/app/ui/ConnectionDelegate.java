package app.ui;

/**
 * The owner of a call bus: told when the bus is attached and detached, when the call becomes
 * active and when it closes, and about the peer's (frames) and its own (packets) media.
 */
public interface ConnectionDelegate {
    void attach(long sessionId);

    void detach();

    void onActive();

    void onClosing();

    void sendFrame(long connectionId, Block frame);

    void receiveFrame(long connectionId, Block frame);

    void sendPacket(Block packet);

    void receivePacket(Block packet);
}
