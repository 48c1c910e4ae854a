/*
 * Holds an acknowledgement of a connection id and a sequence, both 64-bit, and maps them to fields
 * 1 and 2 in both read and write, so those tags must stay paired.
 */
package app.ui;

/**
 * Call signalling: a connection accepted a sequence.
 */
public final class Ack extends Message {
    public long connectionId;
    public long sequence;

    public Ack(long connectionId, long sequence) {
        this.connectionId = connectionId;
        this.sequence = sequence;
    }

    /**
     * Leaves both fields zero until read fills them from a reader.
     */
    public Ack() {
    }

    @Override
    public final int messageType() {
        return 24;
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
        return "struct Ack{connectionId=" + connectionId + ", sequence=" + sequence + "}";
    }
}
