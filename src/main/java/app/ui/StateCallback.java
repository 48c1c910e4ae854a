/*
 * Handles a created answer description. It records the request id and callee role, sends the
 * answer over signaling, then sets ready and runs process(0) once. Unlike ReadyCallback, it sends
 * no confirm and sets no offerSent.
 */
package app.ui;

final class StateCallback implements Callback3 {
    private final ChannelOwner owner;
    private final long requestId;

    @Override
    public final void onResult(Object sdp) {
        final ChannelOwner pc = owner;
        final long requestId = this.requestId;
        final String description = ((SessionDescription2)sdp).sdp;
        pc.currentId = requestId;
        pc.role = ChannelOwner.Role.CALLEE;
        pc.signaling.sendAnswer(requestId, description);
        pc.ready = true;
        pc.process(0);
    }

    public StateCallback(ChannelOwner owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}
