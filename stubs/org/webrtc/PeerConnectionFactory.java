// Stand-in for WebRTC's org.webrtc.PeerConnectionFactory (the engine has no JVM build): makes the stand-in
// connections and audio sources.
package org.webrtc;

import java.util.List;

public class PeerConnectionFactory {
    public PeerConnection createPeerConnection(List<?> iceServers, MediaConstraints constraints,
                                               PeerConnection.Observer observer) {
        return new PeerConnection();
    }

    public MediaStream createLocalMediaStream(String label) {
        return new MediaStream(label);
    }

    public AudioSource createAudioSource(MediaConstraints constraints) {
        return new AudioSource(constraints);
    }
}
