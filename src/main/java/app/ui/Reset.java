/*
 * Carries one call-signalling message, type 6, that names a session and the peer whose connection
 * resets; read and write move the two ids as 64-bit fields 1 and 2, so both sides must keep these
 * field numbers in step.
 */
package app.ui;

/**
 * Call signalling: a peer resets its connection of a session.
 */
public final class Reset extends Message {
    public long sessionId;
    public long peerId;

    public Reset(long sessionId, long peerId) {
        this.sessionId = sessionId;
        this.peerId = peerId;
    }

    public Reset() {
    }

    @Override
    public final int messageType() {
        return 6;
    }

    @Override
    public final void read(AnimatorRes reader) {
        sessionId = reader.readLong(1);
        peerId = reader.readLong(2);
    }

    @Override
    public final void write(FieldWriter writer) {
        writer.writeInt64(1, sessionId);
        writer.writeInt64(2, peerId);
    }

    @Override
    public final String toString() {
        return "struct Reset{sessionId=" + sessionId + ", peerId=" + peerId + "}";
    }
}
