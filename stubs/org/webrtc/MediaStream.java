// Stand-in for WebRTC's org.webrtc.MediaStream (the engine has no JVM build): a named stream with no media.
package org.webrtc;

public class MediaStream {
    final String id;

    MediaStream(String id) {
        this.id = id;
    }
}
