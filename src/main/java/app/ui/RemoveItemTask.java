/*
 * Holds one block and, when run, hands it to the relay listener's target through sendPacket.
 * AddItemTask is its counterpart and uses receivePacket.
 */
package app.ui;

final class RemoveItemTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final Block item;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        Block block = item;
        listener.target.sendPacket(block);
    }

    public RemoveItemTask(CallBusActor.RelayListener listener, Block block) {
        this.owner = listener;
        this.item = block;
    }
}
