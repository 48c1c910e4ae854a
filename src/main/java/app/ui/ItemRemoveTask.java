/*
 * Holds a connection id and a block taken from a forwarder's onItemRemoved call. When run, it
 * reports the block as removed to the enclosing channel's sink under the same id.
 */
package app.ui;

final class ItemRemoveTask implements Runnable {
    private final RemoteChannel.EventForwarder owner;

    private final long connectionId;

    private final Block item;

    @Override
    public final void run() {
        RemoteChannel.EventForwarder forwarder = owner;
        long id = connectionId;
        Block block = item;
        forwarder.outer.sink.onItemRemoved(id, block);
    }

    public ItemRemoveTask(RemoteChannel.EventForwarder forwarder, long connectionId, Block block) {
        this.owner = forwarder;
        this.connectionId = connectionId;
        this.item = block;
    }
}
