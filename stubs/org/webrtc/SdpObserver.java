// Stand-in for WebRTC's org.webrtc.SdpObserver (the engine has no JVM build): results of making and setting
// descriptions.
package org.webrtc;

public interface SdpObserver {
    void onCreateSuccess(SessionDescription description);

    void onSetSuccess();

    void onCreateFailure(String error);

    void onSetFailure(String error);
}
