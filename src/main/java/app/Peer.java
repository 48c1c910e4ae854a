package app;

/** A private chat with a user (type 1) or a group chat (type 2). */
public final class Peer {
    public static final int PRIVATE = 1;
    public static final int GROUP = 2;

    public final int type;
    public final int id;

    public Peer(int type, int id) {
        this.type = type;
        this.id = id;
    }
}
