// Stand-in for WebRTC's org.webrtc.PeerConnection (the engine has no JVM build): keeps the streams, remote
// candidates and local description it is given, and moves no media.
package org.webrtc;

import java.util.ArrayList;
import java.util.List;

public class PeerConnection {
    /** Events of the connection; this stand-in raises none. */
    public interface Observer {
    }

    public final List<MediaStream> localStreams = new ArrayList<>();
    public final List<IceCandidate> remoteCandidates = new ArrayList<>();
    public SessionDescription localDescription;
    public boolean disposed;

    PeerConnection() {
    }

    public boolean addStream(MediaStream stream) {
        checkOpen();
        return localStreams.add(stream);
    }

    public void removeStream(MediaStream stream) {
        checkOpen();
        localStreams.remove(stream);
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        checkOpen();
        return remoteCandidates.add(candidate);
    }

    public void setLocalDescription(SdpObserver observer, SessionDescription description) {
        if (disposed) {
            observer.onSetFailure("PeerConnection disposed");
            return;
        }
        localDescription = description;
        observer.onSetSuccess();
    }

    public void dispose() {
        disposed = true;
        localStreams.clear();
    }

    private void checkOpen() {
        if (disposed) throw new IllegalStateException("PeerConnection disposed");
    }
}
