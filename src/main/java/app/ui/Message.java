package app.ui;

import java.io.IOException;

/**
 * A message of a numeric type. Its bytes are a frame: field 1 the type, field 2 the body. A
 * message class that reads no field of its own keeps them all and writes them back.
 */
public abstract class Message extends Item {
    public abstract int messageType();

    public void read(AnimatorRes reader) throws IOException {
        super.readFields(reader);
    }

    public void write(FieldWriter writer) throws IOException {
        super.writeFields(writer);
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        read(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        write(writer);
    }

    public final byte[] toBytes() throws IOException {
        FieldWriter body = new FieldWriter();
        writeTo(body);
        FieldWriter frame = new FieldWriter();
        frame.writeInt32(1, messageType());
        frame.writeBytes(2, body.toByteArray());
        return frame.toByteArray();
    }
}
