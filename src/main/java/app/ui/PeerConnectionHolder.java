package app.ui;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.webrtc.MediaConstraints;
import org.webrtc.MediaStream;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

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

	/**
	 * Makes the answer when a remote offer is set, else an offer, and sets it as the local
	 * description; the promise gives it once it is set.
	 */
	public AsyncHelper<SessionDescription2> createDescription() {
		return new AsyncHelper<SessionDescription2>((Producer<SessionDescription2>) resolver -> WebRtc.post(() -> {
			SessionDescription remote = connection.getRemoteDescription();
			if (remote != null && remote.type == SessionDescription.Type.OFFER) {
				connection.createAnswer(new CreateSdpObserver(this, resolver), rtcConfiguration());
			} else {
				connection.createOffer(new CreateSdpObserver(this, resolver), rtcConfiguration());
			}
		}));
	}

	/** Sets the peer's offer or answer as the remote description. */
	public AsyncHelper<SessionDescription2> applyDescription(SessionDescription2 description) {
		return new AsyncHelper<SessionDescription2>((Producer<SessionDescription2>) resolver -> WebRtc.post(() ->
				connection.setRemoteDescription(new LocalSdpObserver(this, resolver, description), new SessionDescription(
						description.type.equals("offer") ? SessionDescription.Type.OFFER : SessionDescription.Type.ANSWER,
						description.sdp))));
	}

	public void addListener(StreamListener listener) {
		observers.add(listener);
	}

	public void release() {
		WebRtc.post(new ReleaseTask(this));
	}
}
