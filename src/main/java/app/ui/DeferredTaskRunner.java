package app.ui;

/**
 * Runnable that advances the owning timer by one tick when run.
 */
final class DeferredTaskRunner implements Runnable {
    private final ChatPanelTimer owner;

    public DeferredTaskRunner(ChatPanelTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatPanelTimer.tick(owner);
    }
}
