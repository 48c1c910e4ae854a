package app.ui;

/**
 * An SDP offer or answer as the call code passes it around: type "offer" or "answer", and the
 * SDP text.
 */
public final class SessionDescription2 {
    public final String type;
    public final String sdp;

    public SessionDescription2(String type, String sdp) {
        this.type = type;
        this.sdp = sdp;
    }
}
