// Stand-in for WebRTC's org.webrtc.MediaStream (the engine has no JVM build): a named stream with no media.
package org.webrtc;

public class MediaStream {
    private final String id;

    public MediaStream(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
