package app.ui;

import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;

/**
 * Receives the offer or answer that the connection made, sets it as the local description and
 * settles the promise of PeerConnectionHolder.createDescription with it.
 */
final class CreateSdpObserver implements SdpObserver {
	private final PeerConnectionHolder owner;
	private final ResponseContext<SessionDescription2> resolver;

	CreateSdpObserver(PeerConnectionHolder owner, ResponseContext<SessionDescription2> resolver) {
		this.owner = owner;
		this.resolver = resolver;
	}

	@Override
	public final void onCreateSuccess(SessionDescription description) {
		SessionDescription2 created = new SessionDescription2(description.type.canonicalForm(), description.description);
		new AsyncHelper<SessionDescription2>(new CreateSdpCallback(owner, created))
				.onSuccess(resolver::resolve).onFailure(resolver::reject);
	}

	@Override
	public final void onCreateFailure(String error) {
		resolver.reject(new RuntimeException(error));
	}

	@Override
	public final void onSetSuccess() {
	}

	@Override
	public final void onSetFailure(String error) {
	}
}
