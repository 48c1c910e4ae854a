package app.ui;

/**
 * Captures id and state so that target.onStateChange runs later, when the task runs.
 */
final class StateTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final long connectionId;

    private final int state;

    @Override
    public final void run() {
        owner.target.onStateChange(connectionId, state);
    }

    StateTask(CallBusActor.RelayListener listener, long connectionId, int state) {
        this.owner = listener;
        this.connectionId = connectionId;
        this.state = state;
    }
}
