/*
 * Holds one block and, when run, hands it to the relay listener's target through receivePacket.
 * Unlike InsertTask, it carries no connection id.
 */
package app.ui;

final class AddItemTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final Block item;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        Block block = item;
        listener.target.receivePacket(block);
    }

    public AddItemTask(CallBusActor.RelayListener listener, Block block) {
        this.owner = listener;
        this.item = block;
    }
}
