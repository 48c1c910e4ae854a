/*
 * Runnable that builds a peer connection from the shared WebRtc factory using the given server
 * list and the holder's configuration, then stores it on the holder with an observer bound to that
 * holder.
 */
package app.ui;

import java.util.ArrayList;

final class CreateConnectionTask implements Runnable {
	private final PeerConnectionHolder owner;
	private final ArrayList servers;

	@Override
	public final void run() {
		owner.connection = WebRtc.factory.createPeerConnection(servers, PeerConnectionHolder.rtcConfiguration(), new PeerConnectionObserver(owner));
	}

	public CreateConnectionTask(PeerConnectionHolder owner, ArrayList servers) {
		this.owner = owner;
		this.servers = servers;
	}
}
