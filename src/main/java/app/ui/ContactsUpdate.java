package app.ui;

/** A change of the contacts for the importer: the list's seq and state, and the ids added (code 40) or removed (41). */
public final class ContactsUpdate {
    public static final int ADDED = 40;
    public static final int REMOVED = 41;

    public final int seq;
    public final byte[] state;
    public final int code;
    public final int[] userIds;

    public ContactsUpdate(int seq, byte[] state, int code, int[] userIds) {
        this.seq = seq;
        this.state = state;
        this.code = code;
        this.userIds = userIds;
    }
}
