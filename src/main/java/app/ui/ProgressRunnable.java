/*
 * Holds a connection id and timestamp. When run, it passes both to the relay listener's target
 * through sendReject; it carries no progress value.
 */
package app.ui;

final class ProgressRunnable implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final long connectionId;

    private final long timestamp;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        long id = connectionId;
        long ts = timestamp;
        listener.target.sendReject(id, ts);
    }

    public ProgressRunnable(CallBusActor.RelayListener listener, long connectionId, long timestamp) {
        this.owner = listener;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
    }
}
