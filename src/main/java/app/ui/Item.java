package app.ui;

import java.io.IOException;

/**
 * Root of the codec's messages. A message reads its fields from an AnimatorRes and writes them to
 * a FieldWriter; the fields it does not know are kept and written back unchanged.
 */
public class Item {
    public UnknownFieldMap<Object> unknownFields;

    public void readFrom(AnimatorRes reader) throws IOException {
        readFields(reader);
    }

    public void writeTo(FieldWriter writer) throws IOException {
        writeFields(writer);
    }

    public void readFields(AnimatorRes reader) throws IOException {
        if (reader.hasUnknownFields()) {
            unknownFields = reader.readUnknownFields();
        }
    }

    public void writeFields(FieldWriter writer) throws IOException {
        if (unknownFields != null) {
            for (int i = 0; i < unknownFields.size; i++) {
                int key = unknownFields.keys[i];
                writer.writeUnknownField(key, unknownFields.get(key));
            }
        }
    }

    public final Item mergeFrom(AnimatorRes reader) throws IOException {
        readFrom(reader);
        return this;
    }

    public final byte[] toByteArray() {
        FieldWriter writer = new FieldWriter();
        try {
            writeTo(writer);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return writer.toByteArray();
    }
}
