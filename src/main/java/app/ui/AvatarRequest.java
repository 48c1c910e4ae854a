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
}
