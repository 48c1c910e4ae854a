/*
 * Writes each value as a varint tag followed by its payload, with wire type 0 for numbers and 2
 * for length-delimited bytes. A nested message is first encoded into its own writer so that its
 * length can be written before it.
 */
package app.ui;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Field writer of the codec: each value goes out as a tag (field number and wire type) and its
 * value, in the wire format that ReaderAdapter reads.
 */
public final class FieldWriter {
    public final CodedOutput output = new CodedOutput();

    public void writeTag(int field, int wireType) {
        // Field number shifted left by three, OR'd with the wire type. For example, field 2 with
        // wire type 2 gives 2 << 3 | 2 = 18.
        output.writeVarint(((long) field << 3) | wireType);
    }

    public void writeInt64(int field, long value) {
        writeTag(field, 0);
        output.writeVarint(value);
    }

    public void writeInt32(int field, int value) {
        // The int is widened to long by sign extension, so a negative value is written the same as
        // the equal long.
        writeInt64(field, value);
    }

    public void writeBool(int field, boolean value) {
        writeInt64(field, value ? 1 : 0);
    }

    public void writeRepeatedInt(int field, List<Integer> values) {
        // Values are not packed: each element gets its own tag and varint.
        for (Integer value : values) {
            writeInt64(field, value);
        }
    }

    public void writeBytes(int field, byte[] value) {
        writeTag(field, 2);
        // Length prefix, then the raw bytes. An empty array writes only a length of 0.
        output.writeVarint(value.length);
        output.writeRawBytes(value, value.length);
    }

    public void writeString(int field, String value) {
        writeBytes(field, value.getBytes(StandardCharsets.UTF_8));
    }

    public void writeMessage(int field, Item message) throws IOException {
        // A separate writer holds the body so that its byte length is known before writeBytes
        // writes the prefix.
        FieldWriter body = new FieldWriter();
        message.writeTo(body);
        writeBytes(field, body.toByteArray());
    }

    public void writeMessages(int field, List<? extends Item> messages) throws IOException {
        for (Item message : messages) {
            writeMessage(field, message);
        }
    }

    public void writeField(int field, List<? extends Item> messages) throws IOException {
        writeMessages(field, messages);
    }

    /** Writes back a value kept by AnimatorRes.readUnknownFields: a number, bytes, or a list of them. */
    public void writeUnknownField(int field, Object value) {
        // Lists recurse, so each element, including those of nested lists, becomes a repeated
        // occurrence of the same field. Any value other than a list or byte[] is cast to Long.
        if (value instanceof List) {
            for (Object item : (List<?>) value) {
                writeUnknownField(field, item);
            }
        } else if (value instanceof byte[]) {
            writeBytes(field, (byte[]) value);
        } else {
            writeInt64(field, (Long) value);
        }
    }

    public byte[] toByteArray() {
        return output.toByteArray();
    }
}
