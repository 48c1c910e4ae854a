package app.ui;

/**
 * A chat peer: type 1 is a person, 2 a group; id within the type.
 */
public class AvatarRequest {
    public int type;
    public int id;

    /** The peer packed in a long: the type in the high 32 bits, the id in the low ones. */
    public static AvatarRequest fromId(long value) {
        AvatarRequest peer = new AvatarRequest();
        peer.type = (int) (value >>> 32);
        peer.id = (int) value;
        return peer;
    }
}
