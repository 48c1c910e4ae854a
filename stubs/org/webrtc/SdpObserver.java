// Stand-in for WebRTC's org.webrtc.SdpObserver (the engine has no JVM build): result of setting a description.
package org.webrtc;

public interface SdpObserver {
    void onSetSuccess();

    void onSetFailure(String error);
}
