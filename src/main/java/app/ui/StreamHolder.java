package app.ui;

import org.webrtc.MediaStream;

/**
 * Holds a WebRTC media stream of a call.
 */
public final class StreamHolder {
	public final MediaStream stream;

	public StreamHolder(MediaStream stream) {
		this.stream = stream;
	}
}
