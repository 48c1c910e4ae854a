package app.ui;

import java.io.IOException;

/**
 * Typed extension of a document. Its bytes are a frame: field 1 the type id, field 2 the body
 * that writeTo produces (DocumentMessage2 reads it back by the type id).
 */
public abstract class Attributes extends Item {
    public abstract int getTypeId();

    @Override
    public abstract void readFrom(AnimatorRes reader) throws IOException;

    @Override
    public abstract void writeTo(FieldWriter writer) throws IOException;

    public final byte[] toBytes() throws IOException {
        FieldWriter frame = new FieldWriter();
        frame.writeInt32(1, getTypeId());
        frame.writeBytes(2, toByteArray());
        return frame.toByteArray();
    }
}
