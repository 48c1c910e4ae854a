package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;

/**
 * One WebRTC peer connection of a call. Every call on the connection is posted to the WebRTC
 * thread; streams added here are removed again when the holder is released.
 */
public final class PeerConnectionHolder {
	PeerConnection connection;
	final List<StringRes> pendingRemovals = Collections.synchronizedList(new ArrayList<>());
	final Map<MediaStream, StreamHolder> streams = new HashMap<>();
	final List<StreamListener> observers = new ArrayList<>();

	public PeerConnectionHolder(ArrayList servers) {
		WebRtc.post(new CreateConnectionTask(this, servers));
	}

	static MediaConstraints rtcConfiguration() {
		return new MediaConstraints();
	}

	public void addStream(StringRes stream) {
		pendingRemovals.add(stream);
		WebRtc.post(new AddStreamTask(this, stream));
	}

	public void removeStream(StringRes stream) {
		pendingRemovals.remove(stream);
		WebRtc.post(new RemoveStreamTask(this, stream));
	}

	public void addCandidate(String sdpMid, int sdpMLineIndex, String candidate) {
		WebRtc.post(new IceCandidateTask(this, sdpMid, sdpMLineIndex, candidate));
	}

	public void addListener(StreamListener listener) {
		observers.add(listener);
	}

	public void release() {
		WebRtc.post(new ReleaseTask(this));
	}
}
