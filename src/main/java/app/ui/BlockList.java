package app.ui;

import android.util.SparseArray;

/**
 * The users a contacts request is about: the app's user models by id, and for each contact the
 * entry that a request about it carries.
 */
public final class BlockList {
    public final SparseArray<BlockedUser> users;
    public final Entries entries;

    BlockList(SparseArray<BlockedUser> users, ContactImporter importer) {
        this.users = users;
        this.entries = new Entries(importer);
    }

    public static final class Entries {
        private final ContactImporter importer;

        Entries(ContactImporter importer) {
            this.importer = importer;
        }

        /** The contact's entry, or null when the user is not a contact. */
        public BlockedEntry find(int userId) {
            synchronized (importer) {
                return importer.contactIds.contains(userId) ? new BlockedEntry(userId) : null;
            }
        }
    }
}
