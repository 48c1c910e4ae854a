/*
 * Runnable that removes a held media stream from a holder's peer connection and then releases its
 * holder; an already released holder throws before anything is removed.
 */
package app.ui;

import org.webrtc.PeerConnection;

final class RemoveStreamTask implements Runnable {
	private final PeerConnectionHolder owner;
	private final StringRes streamHolder;

	@Override
	public final void run() {
		PeerConnection connection = owner.connection;
		if (streamHolder.released) {
			throw new RuntimeException("Already Released!");
		}
		connection.removeStream(((StreamHolder) streamHolder.value).stream);
		streamHolder.release();
	}

	public RemoveStreamTask(PeerConnectionHolder owner, StringRes streamHolder) {
		this.owner = owner;
		this.streamHolder = streamHolder;
	}
}
