/*
 * Carries a call-signalling refusal: which connection refused which sequence number. Read and
 * write keep the same field numbers, 1 for the connection id and 2 for the sequence, so the two
 * must change together.
 */
package app.ui;

/**
 * Call signalling: a connection refused a sequence.
 */
public final class Reject extends Message {
    public long connectionId;
    public long sequence;

    public Reject(long connectionId, long sequence) {
        this.connectionId = connectionId;
        this.sequence = sequence;
    }

    public Reject() {
    }

    @Override
    public final int messageType() {
        // RequestHandler.frame writes this type id as field 1 of the frame.
        return 25;
    }

    @Override
    public final void read(AnimatorRes reader) {
        connectionId = reader.readLong(1);
        sequence = reader.readLong(2);
    }

    @Override
    public final void write(FieldWriter writer) {
        writer.writeInt64(1, connectionId);
        writer.writeInt64(2, sequence);
    }

    @Override
    public final String toString() {
        return "struct Reject{connectionId=" + connectionId + ", sequence=" + sequence + "}";
    }
}
