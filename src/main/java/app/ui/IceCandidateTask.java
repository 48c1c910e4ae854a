/*
 * Runnable that builds an ICE candidate from its media id, m-line index and candidate string and
 * adds it to the holder's peer connection, which must already be set when it runs.
 */
package app.ui;

import org.webrtc.IceCandidate;

final class IceCandidateTask implements Runnable {
	private final PeerConnectionHolder owner;
	private final String sdpMid;
	private final int sdpMLineIndex;
	private final String candidate;

	@Override
	public final void run() {
		this.owner.connection.addIceCandidate(new IceCandidate(this.sdpMid, this.sdpMLineIndex, this.candidate));
	}

	public IceCandidateTask(PeerConnectionHolder owner, String sdpMid, int sdpMLineIndex, String candidate) {
		this.owner = owner;
		this.sdpMid = sdpMid;
		this.sdpMLineIndex = sdpMLineIndex;
		this.candidate = candidate;
	}
}
