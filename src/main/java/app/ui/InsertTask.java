/*
 * Holds a connection id and a block. When run, it hands both to the relay listener's target
 * through sendFrame; RemoveTask does the same with receiveFrame.
 */
package app.ui;

final class InsertTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final long connectionId;

    private final Block item;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        long id = connectionId;
        Block block = item;
        listener.target.sendFrame(id, block);
    }

    public InsertTask(CallBusActor.RelayListener listener, long connectionId, Block block) {
        this.owner = listener;
        this.connectionId = connectionId;
        this.item = block;
    }
}
