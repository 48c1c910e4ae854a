/*
 * Signalling message carrying only the id of the disconnected session, with type id 20, written to
 * and read from field 1 as a 64-bit value.
 */
package app.ui;

/**
 * Call signalling: a session is disconnected.
 */
public final class Disconnect extends Message {
    public long sessionId;

    public Disconnect(long sessionId) {
        this.sessionId = sessionId;
    }

    public Disconnect() {
    }

    @Override
    public final int messageType() {
        return 20;
    }

    @Override
    public final void read(AnimatorRes reader) {
        // read and write both use field 1, so the id survives a round trip.
        sessionId = reader.readLong(1);
    }

    @Override
    public final void write(FieldWriter writer) {
        writer.writeInt64(1, sessionId);
    }

    @Override
    public final String toString() {
        return "struct Disconnect{sessionId=" + sessionId + "}";
    }
}
