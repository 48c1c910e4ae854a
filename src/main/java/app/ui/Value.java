/*
 * Subclasses supply valueType, read and write, and the item field hooks route to them. parse reads
 * the frame's type field first and picks DoubleValue for 4 or ArrayValue for 5. It then fills the
 * value from the field-2 bytes through a second reader. toBytes does the reverse, wrapping the
 * item's own bytes together with its type.
 */
package app.ui;

import java.io.IOException;

/**
 * A value of the tagged union: its bytes are a frame, field 1 the value type and field 2 the
 * body, and parse builds the value class of that type.
 */
public abstract class Value extends Item {
    public abstract int valueType();

    public abstract void read(AnimatorRes reader) throws IOException;

    public abstract void write(FieldWriter writer) throws IOException;

    @Override
    public void readFields(AnimatorRes reader) throws IOException {
        read(reader);
    }

    @Override
    public void writeFields(FieldWriter writer) throws IOException {
        write(writer);
    }

    public static Value parse(byte[] bytes) throws IOException {
        AnimatorRes frame = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(bytes, bytes.length)));
        Value value;
        switch (frame.readInt(1)) {
            case 4:
                value = new DoubleValue();
                break;
            case 5:
                value = new ArrayValue();
                break;
            // Any other type fails with IOException, as does a frame with no body, so parse never
            // returns null.
            default:
                throw new IOException("Unknown value type");
        }
        byte[] body = frame.readBytes(2);
        if (body == null) {
            throw new IOException("Value without body");
        }
        value.readFrom(new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(body, body.length))));
        return value;
    }

    public final byte[] toBytes() {
        FieldWriter frame = new FieldWriter();
        frame.writeInt32(1, valueType());
        frame.writeBytes(2, toByteArray());
        return frame.toByteArray();
    }
}
