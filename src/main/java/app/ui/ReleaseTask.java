/*
 * Runnable that tears down a holder's peer connection: it removes and releases every stream queued
 * for removal, tells each observer about every tracked stream, then disposes the connection. A
 * queued holder already released throws before disposal.
 */
package app.ui;

import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

final class ReleaseTask implements Runnable {
	private final PeerConnectionHolder owner;

	@Override
	public final void run() {
		while (!owner.pendingRemovals.isEmpty()) {
			StringRes holder = owner.pendingRemovals.remove(0);
			PeerConnection connection = owner.connection;
			if (holder.released) {
				throw new RuntimeException("Already Released!");
			}
			connection.removeStream(((StreamHolder) holder.value).stream);
			holder.release();
		}
		// Keys mapped to null are skipped.
		for (MediaStream mediaStream : owner.streams.keySet()) {
			StreamHolder streamHolder = owner.streams.get(mediaStream);
			if (streamHolder != null) {
				for (StreamListener observer : owner.observers) observer.onStreamRemoved(streamHolder);
			}
		}
		owner.connection.dispose();
	}

	public ReleaseTask(PeerConnectionHolder owner) {
		this.owner = owner;
	}
}
