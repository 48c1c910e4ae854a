package app.ui;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Settles the promise of setting a description on the connection: with the description once it
 * is set, or with the engine's error.
 */
final class LocalSdpObserver implements SdpObserver {
	private final PeerConnectionHolder owner;
	private final ResponseContext observer;
	private final SessionDescription2 sessionDescription;

	LocalSdpObserver(PeerConnectionHolder owner, ResponseContext observer, SessionDescription2 sessionDescription) {
		this.owner = owner;
		this.observer = observer;
		this.sessionDescription = sessionDescription;
	}

	@Override
	public final void onSetSuccess() {
		observer.resolve(sessionDescription);
	}

	@Override
	public final void onSetFailure(String error) {
		observer.reject(new RuntimeException(error));
	}

	@Override
	public final void onCreateSuccess(SessionDescription description) {
	}

	@Override
	public final void onCreateFailure(String error) {
	}
}
