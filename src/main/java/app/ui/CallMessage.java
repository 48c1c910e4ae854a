package app.ui;

import java.io.IOException;

/**
 * A call signalling message. On the call bus it travels in an envelope whose field 1 holds
 * messageType() and field 2 the encoded body.
 */
public abstract class CallMessage extends Item {
    public abstract int messageType();

    public abstract void read(AnimatorRes reader) throws IOException;

    public abstract void write(FieldWriter writer) throws IOException;

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        read(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        write(writer);
    }

    public final void decode(AnimatorRes reader) throws IOException {
        read(reader);
    }

    public final byte[] toBytes() throws IOException {
        FieldWriter body = new FieldWriter();
        write(body);
        FieldWriter envelope = new FieldWriter();
        envelope.writeInt64(1, messageType());
        envelope.writeBytes(2, body.toByteArray());
        return envelope.toByteArray();
    }
}
