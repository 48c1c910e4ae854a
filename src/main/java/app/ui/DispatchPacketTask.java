/*
 * Runnable posted by PostingListener.onPacket that later hands the captured packet to the channel
 * listener's onPacket.
 */
package app.ui;

final class DispatchPacketTask implements Runnable {
    private final EventChannel.PostingListener owner;
    private final Layout2 frame;

    @Override
    public final void run() {
        final EventChannel.PostingListener bridge = owner;
        final Layout2 packet = frame;
        bridge.outer.listener.onPacket(packet);
    }

    public DispatchPacketTask(EventChannel.PostingListener owner, Layout2 pkt) {
        this.owner = owner;
        frame = pkt;
    }
}
