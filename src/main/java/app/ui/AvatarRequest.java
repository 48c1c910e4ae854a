package app.ui;

/** A chat peer: a user (type 1) or a group (type 2) and its id, packed into a long for intents. */
public class AvatarRequest {
    public final int type;
    public final int id;

    /** No peer (type 0). */
    public AvatarRequest() {
        this(0, 0);
    }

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

    public final long toValue() {
        return ((long) type << 32) | (id & 0xFFFFFFFFL);
    }

    public static AvatarRequest fromValue(long value) {
        return new AvatarRequest((int) (value >> 32), (int) value);
    }
}
