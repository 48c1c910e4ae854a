/*
 * Runnable that sets a session description on the holder's peer connection as its local
 * description, with an observer holding the response context and original description for
 * reporting the result.
 */
package app.ui;

import org.webrtc.SessionDescription;

final class SetLocalDescriptionTask implements Runnable {

	private final PeerConnectionHolder owner;
	private final ResponseContext observer;
	private final SessionDescription2 sessionDescription;

	@Override
	public final void run() {
		// Only the exact, case-sensitive "offer" maps to OFFER; every other type string becomes
		// ANSWER.
		owner.connection.setLocalDescription(new LocalSdpObserver(owner, observer, sessionDescription), new SessionDescription(
				sessionDescription.type.equals("offer") ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER,
				sessionDescription.sdp));
	}

	public SetLocalDescriptionTask(PeerConnectionHolder owner, ResponseContext observer, SessionDescription2 sessionDescription) {
		this.owner = owner;
		this.observer = observer;
		this.sessionDescription = sessionDescription;
	}
}
