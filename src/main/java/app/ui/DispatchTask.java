/*
 * Runnable that, when run, passes its block to the dispatch method of the given handler's owner.
 */
package app.ui;

final class DispatchTask implements Runnable {
    private final SessionTaskBase.Handler handler;
    private final Block block;

    @Override
    public void run() {
        handler.owner.dispatch(block);
    }

    public DispatchTask(SessionTaskBase.Handler handler, Block block) {
        this.handler = handler;
        this.block = block;
    }
}
