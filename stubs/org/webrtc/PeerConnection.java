// Stand-in for WebRTC's org.webrtc.PeerConnection (the engine has no JVM build): keeps the streams, remote
// candidates and descriptions it is given, writes plain audio offers and answers (opus and iSAC), and moves no
// media.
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
    private SessionDescription remoteDescription;
    private static long sessions;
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

    /**
     * The observer is called at once on the caller's thread, whereas WebRTC reports the result
     * later from its own thread.
     */
    public void setLocalDescription(SdpObserver observer, SessionDescription description) {
        if (disposed) {
            observer.onSetFailure("PeerConnection disposed");
            return;
        }
        localDescription = description;
        observer.onSetSuccess();
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    public void setRemoteDescription(SdpObserver observer, SessionDescription description) {
        if (disposed) {
            observer.onSetFailure("PeerConnection disposed");
            return;
        }
        remoteDescription = description;
        observer.onSetSuccess();
    }

    public void createOffer(SdpObserver observer, MediaConstraints constraints) {
        StringBuilder sdp = header();
        // The offer is the same fixed audio text each time, with no ICE credentials or
        // fingerprint, and the constraints are ignored, unlike WebRTC's generated offers.
        sdp.append("m=audio 9 UDP/TLS/RTP/SAVPF 111 103\r\nc=IN IP4 0.0.0.0\r\na=sendrecv\r\n")
                .append("a=rtpmap:111 opus/48000/2\r\na=rtpmap:103 ISAC/16000\r\n");
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp.toString()));
    }

    /** Answers each m line of the remote offer with the payload types it offers that this side knows. */
    public void createAnswer(SdpObserver observer, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            observer.onCreateFailure("No remote offer");
            return;
        }
        StringBuilder sdp = header();
        StringBuilder maps = null;
        StringBuilder mline = null;
        for (String line : remoteDescription.description.split("\r?\n")) {
            if (line.startsWith("m=")) {
                if (mline != null) sdp.append(mline).append("\r\n").append(maps);
                String[] parts = line.substring(2).split(" ");
                mline = new StringBuilder("m=").append(parts[0]).append(" 9 ").append(parts[2]);
                maps = new StringBuilder("c=IN IP4 0.0.0.0\r\na=sendrecv\r\n");
            } else if (mline != null && line.startsWith("a=rtpmap:")) {
                String[] parts = line.substring(9).split(" ", 2);
                String codec = parts[1].split("/")[0];
                if (codec.equalsIgnoreCase("opus") || codec.equalsIgnoreCase("isac")) {
                    mline.append(' ').append(parts[0]);
                    maps.append(line).append("\r\n");
                }
            }
        }
        if (mline != null) sdp.append(mline).append("\r\n").append(maps);
        observer.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp.toString()));
    }

    private static StringBuilder header() {
        long id;
        synchronized (PeerConnection.class) {
            // Session ids count up from 1 in each process, where WebRTC picks random ones.
            id = ++sessions;
        }
        return new StringBuilder("v=0\r\no=- ").append(id).append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
    }

    public void dispose() {
        disposed = true;
        localStreams.clear();
    }

    private void checkOpen() {
        if (disposed) throw new IllegalStateException("PeerConnection disposed");
    }
}
