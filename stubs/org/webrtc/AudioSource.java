// Stand-in for WebRTC's org.webrtc.AudioSource (the engine has no JVM build): a microphone source with no media,
// keeping the constraints it was made with.
package org.webrtc;

public class AudioSource {
    final MediaConstraints constraints;

    AudioSource(MediaConstraints constraints) {
        this.constraints = constraints;
    }

    /** The value of a mandatory constraint, or null. */
    public String constraint(String key) {
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            if (pair.getKey().equals(key)) return pair.getValue();
        }
        return null;
    }

    /** Releases the source; this stand-in holds no native media to free. */
    public void dispose() {
    }
}
