/*
 * Holds a layout and, when run, hands it to the posting listener's outer listener through onFrame.
 * The frame therefore arrives wherever the task is executed.
 */
package app.ui;

final class StateUpdateTask implements Runnable {
    private final EventChannel.PostingListener owner;

    private final Layout2 state;

    @Override
    public final void run() {
        EventChannel.PostingListener postingListener = owner;
        Layout2 layout = state;
        postingListener.outer.listener.onFrame(layout);
    }

    public StateUpdateTask(EventChannel.PostingListener postingListener, Layout2 layout) {
        this.owner = postingListener;
        this.state = layout;
    }
}
