/*
 * Carries a peer's signalling reply, message type 8: the session id, the peer's settings as a
 * nested message and the peer id, in fields 1 to 3. read fills them in field order, and write
 * refuses to encode a reply without settings.
 */
package app.ui;

/**
 * Call signalling reply of a peer to a session: its settings and its peer id.
 */
public final class Response extends Message {
    public long sessionId;
    public PeerSettings settings;
    public long peerId;

    public Response(long sessionId, PeerSettings settings, long peerId) {
        this.sessionId = sessionId;
        this.settings = settings;
        this.peerId = peerId;
    }

    public Response() {
    }

    @Override
    public final int messageType() {
        return 8;
    }

    @Override
    public final void read(AnimatorRes reader) throws java.io.IOException {
        sessionId = reader.readLong(1);
        settings = reader.readMessage(2, new PeerSettings());
        peerId = reader.readLong(3);
    }

    @Override
    public final void write(FieldWriter writer) throws java.io.IOException {
        writer.writeInt64(1, sessionId);
        // Settings are required on the wire; a null value throws IOException after field 1 has
        // already gone to the writer.
        if (settings == null) {
            throw new java.io.IOException();
        }
        writer.writeMessage(2, settings);
        writer.writeInt64(3, peerId);
    }

    @Override
    public final String toString() {
        return "struct Response{sessionId=" + sessionId + ", peerId=" + peerId + "}";
    }
}
