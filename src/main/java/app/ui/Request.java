/*
 * Carries a call-signalling offer: a session id, the session's SDP offer text and the sender's
 * PeerSettings, as fields 1, 2 and 3 under type id 4; read and write use the same numbering.
 */
package app.ui;

import java.io.IOException;

/**
 * Call signalling offer: the session's SDP offer and the sender's settings.
 */
public final class Request extends Message {
    public long sessionId;
    public String sdp;
    public PeerSettings settings;

    public Request(long sessionId, String sdp, PeerSettings settings) {
        this.sessionId = sessionId;
        this.sdp = sdp;
        this.settings = settings;
    }

    /**
     * Leaves every field unset so that read can fill it.
     */
    public Request() {
    }

    @Override
    public final int messageType() {
        return 4;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        sessionId = reader.readLong(1);
        sdp = reader.readString(2);
        settings = reader.readMessage(3, new PeerSettings());
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        // Either null aborts the write with an IOException, though field 1 has already gone to the
        // writer.
        if (sdp == null || settings == null) {
            throw new IOException();
        }
        writer.writeString(2, sdp);
        writer.writeMessage(3, settings);
    }

    @Override
    public final String toString() {
        return "struct Request{sessionId=" + sessionId + ", sdp=" + sdp + ", settings=" + settings + "}";
    }
}
