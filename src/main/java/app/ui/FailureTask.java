/*
 * Holds a connection id, timestamp, status code, message and detail. When run, it passes all five
 * in that order to the relay listener's target through sendDetails.
 */
package app.ui;

final class FailureTask implements Runnable {
    private final CallBusActor.RelayListener owner;

    private final long connectionId;

    private final long timestamp;

    private final int code;

    private final String message;

    private final String detail;

    @Override
    public final void run() {
        CallBusActor.RelayListener listener = owner;
        long id = connectionId;
        long ts = timestamp;
        int statusCode = code;
        String msg = message;
        String det = detail;
        listener.target.sendDetails(id, ts, statusCode, msg, det);
    }

    /**
     * Arguments are stored exactly as given, so the order at construction decides which values
     * sendDetails receives as code, message and detail.
     */
    public FailureTask(CallBusActor.RelayListener listener, long connectionId, long timestamp, int code, String message, String detail) {
        this.owner = listener;
        this.connectionId = connectionId;
        this.timestamp = timestamp;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }
}
