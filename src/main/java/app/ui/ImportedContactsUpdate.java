package app.ui;

import java.util.List;

/** Tells the contact importer which users a contact import added, with the contact list's new seq and state. */
public final class ImportedContactsUpdate {
    public final int seq;
    public final byte[] state;
    public final int[] userIds;
    public final List<UserRef> userRefs;
    public final List<?> extra;

    public ImportedContactsUpdate(int seq, byte[] state, int[] userIds, List<UserRef> userRefs, List<?> extra) {
        this.seq = seq;
        this.state = state;
        this.userIds = userIds;
        this.userRefs = userRefs;
        this.extra = extra;
    }
}
