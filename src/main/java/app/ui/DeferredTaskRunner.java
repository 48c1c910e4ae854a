package app.ui;

/**
 * Runnable that cancels the owning timer's recording when run.
 */
final class DeferredTaskRunner implements Runnable {
    private final ChatPanelTimer owner;

    public DeferredTaskRunner(ChatPanelTimer owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ChatPanelTimer.cancelRecording(owner);
    }
}
