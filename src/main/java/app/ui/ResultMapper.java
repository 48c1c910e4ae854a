/*
 * Parses the SDP of a SessionDescription2 result and returns whatever the owner's peer returns
 * from applying it.
 */
package app.ui;

final class ResultMapper implements Mapper {
    private final ChannelOwner owner;

    @Override
    public final Object apply(Object result) {
        return owner.peer.applyDescription(SdpSession.parseSdp((SessionDescription2)result));
    }

    public ResultMapper(ChannelOwner owner) { this.owner = owner; }
}
