package app.ui;

/**
 * The owner of a call bus: told when the bus is attached and detached, when the call is ready
 * and when it becomes active, and about the peer's (frames) and its own (packets) media.
 */
public interface ConnectionDelegate {
    void attach(long sessionId);

    void detach();

    void onReady();

    void onActive();

    void sendFrame(long connectionId, Block frame);

    void receiveFrame(long connectionId, Block frame);

    void sendPacket(Block packet);

    void receivePacket(Block packet);
}
