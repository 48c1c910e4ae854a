package app.ui;

import org.webrtc.PeerConnection;

/**
 * Connection events for the holder that made the connection.
 */
final class PeerConnectionObserver implements PeerConnection.Observer {
	final PeerConnectionHolder owner;

	PeerConnectionObserver(PeerConnectionHolder owner) {
		this.owner = owner;
	}
}
