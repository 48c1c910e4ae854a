/*
 * Holds a connection id and two flags. When run, it sends them to the relay listener's target
 * through sendFlags.
 */
package app.ui;

final class FlagTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final long connectionId;

    private final boolean flag;

    /**
     * Passed as the third argument of sendFlags, after flag, so the two values keep their
     * positions.
     */
    private final boolean secondFlag;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        long id = connectionId;
        boolean f1 = flag;
        boolean f2 = secondFlag;
        listener.target.sendFlags(id, f1, f2);
    }

    public FlagTask(CallBusActor.RelayListener listener, long connectionId, boolean flag, boolean secondFlag) {
        this.owner = listener;
        this.connectionId = connectionId;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }
}
