/*
 * An Item that holds a request, a name, a user blob and flags, read and written as four numbered
 * fields.
 */
package app.ui;

import java.io.IOException;

/**
 * An entry with a custom data blob.
 */
public final class SerializedEntry extends Item implements Identifiable {

    public SerializedEntry(AvatarRequest type, String name, ChatUser data, int flags) {
        this.type = type;
        this.name = name;
        this.data = data;
        this.flags = flags;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        type = AvatarRequest.fromBytes(reader.readBytes(1));
        final byte[] bytes = reader.readBytes(2);
        // A null byte array gives a null name; otherwise the bytes are decoded as UTF-8.
        name = (bytes == null ? null : new String(bytes, "utf-8"));
        data = new ChatUser(reader.readBytes(3));
        flags = reader.readInt(4);
    }

    @Override
    public final void writeFields(FieldWriter writer) {
        writer.writeBytes(1, type.toBytes());
        writer.writeString(2, name);
        writer.writeBytes(3, data.toBytes());
        // field 4 is written as a varint
        final long value = flags;
        // Field 4 is written by hand as tag 4 with wire type 0, then the int is widened to long
        // and written as a varint, so negative flags are sign-extended.
        writer.writeTag(4, 0);
        writer.output.writeVarint(value);
    }

    @Override
    public final long getCreatedAt() {
        // Both timestamps come from the same value of type, so the created and updated times are
        // always equal.
        return type.getTimestamp();
    }

    @Override
    public final long getUpdatedAt() {
        return type.getTimestamp();
    }

    @Override
    public final String getLabel() {
        return null;
    }

    private AvatarRequest type;
    private String name;
    /**
     * Data blob.
     */
    private ChatUser data;
    private int flags;
}
