package app.ui;

/** A chat peer: type 1 is a person, 2 a group; id within the type. Packed in a long for intents. */
public final class AvatarRequest {
    public final int type;
    public final int id;

    public AvatarRequest(int type, int id) {
        this.type = type;
        this.id = id;
    }

    public static AvatarRequest forPerson(int userId) {
        return new AvatarRequest(1, userId);
    }

    public static AvatarRequest forGroup(int groupId) {
        return new AvatarRequest(2, groupId);
    }

    /** The peer packed in a long: the type in the high 32 bits, the id in the low ones. */
    public final long toValue() {
        return ((long) type << 32) | (id & 0xFFFFFFFFL);
    }

    public static AvatarRequest fromId(long value) {
        return new AvatarRequest((int) (value >>> 32), (int) value);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof AvatarRequest && ((AvatarRequest) o).type == type && ((AvatarRequest) o).id == id;
    }

    @Override
    public int hashCode() {
        return type * 31 + id;
    }

    /** The peer packed in one long, as bundles and intents carry it (fromId reads it back). */
    public final long getId() {
        return toValue();
    }

    /** The packed peer as bytes, for fragment arguments. */
    public final byte[] toBytes() {
        return java.nio.ByteBuffer.allocate(8).putLong(toValue()).array();
    }

    public static AvatarRequest fromBytes(byte[] bytes) throws java.io.IOException {
        if (bytes == null || bytes.length != 8) {
            throw new java.io.IOException("not a packed peer");
        }
        return fromId(java.nio.ByteBuffer.wrap(bytes).getLong());
    }

    /** A group chat by its id. */
    public static AvatarRequest fromIndex(int groupId) {
        return forGroup(groupId);
    }
}
