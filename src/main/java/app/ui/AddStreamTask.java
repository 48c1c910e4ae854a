/*
 * Runnable that adds the stream inside a stream holder to a holder's peer connection when run,
 * throwing instead of adding when that holder is already marked released.
 */
package app.ui;

import org.webrtc.PeerConnection;

final class AddStreamTask implements Runnable {
	private final PeerConnectionHolder manager;
	private final StringRes streamHolder;

	@Override
	public final void run() {
		PeerConnection connection = manager.connection;
		if (streamHolder.released) {
			throw new RuntimeException("Already Released!");
		}
		connection.addStream(((StreamHolder) streamHolder.value).stream);
	}

	public AddStreamTask(PeerConnectionHolder manager, StringRes streamHolder) {
		this.manager = manager;
		this.streamHolder = streamHolder;
	}
}
