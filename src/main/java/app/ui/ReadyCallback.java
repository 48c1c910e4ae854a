/*
 * Handles a created offer description: sends it and confirms the request over signaling, records
 * the id and caller role, then runs process(0) before and after setting ready.
 */
package app.ui;

final class ReadyCallback implements Callback3 {
    private final ChannelOwner owner;
    private final long requestId;

    @Override
    public final void onResult(Object sdp) {
        final ChannelOwner pc = owner;
        final long requestId = this.requestId;
        final String description = ((SessionDescription2)sdp).sdp;
        pc.signaling.sendOffer(requestId, description);
        pc.currentId = requestId;
        pc.signaling.confirm(requestId);
        pc.offerSent = true;
        pc.role = ChannelOwner.Role.CALLER;
        // process(0) runs once with ready still false and again once it is true.
        pc.process(0);
        pc.ready = true;
        pc.process(0);
    }

    public ReadyCallback(ChannelOwner owner, long requestId) {
        this.owner = owner;
        this.requestId = requestId;
    }
}
