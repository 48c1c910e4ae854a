/*
 * Deferred call made by the relay's sendText. It holds the connection id, session id and SDP, and
 * when run it calls sendText on the relay's target with them.
 */
package app.ui;

final class ReplyTask implements Runnable {
    private final CallBusActor.RelayListener listener;
    private final long connectionId;
    private final long sessionId;
    private final String sdp;

    @Override
    public void run() {
        listener.target.sendText(connectionId, sessionId, sdp);
    }

    public ReplyTask(CallBusActor.RelayListener listener, long connectionId, long sessionId, String sdp) {
        this.listener = listener;
        this.connectionId = connectionId;
        this.sessionId = sessionId;
        this.sdp = sdp;
    }
}
