package app.ui;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Takes in the users that a contact import found: it keeps the users it is given to load, and its
 * actor applies each import update (the contact list's seq and state, and the ids that became contacts).
 */
public final class ContactImporter {
    public final Preference actor;
    final HashMap<Integer, Contact3> users = new HashMap<>();
    final ArrayList<Integer> contactIds = new ArrayList<>();
    int seq;
    byte[] state;

    public ContactImporter() {
        actor = ComponentRegistry.getInstance().register(new ResourceRef.AttrRes(null, () -> new Session() {
            @Override
            public void onEvent(Object message) {
                if (message instanceof ImportedContactsUpdate) {
                    apply((ImportedContactsUpdate) message);
                } else if (message instanceof ContactsUpdate) {
                    apply((ContactsUpdate) message);
                }
            }
        }, null), "alo/contact_importer");
    }

    public final synchronized AsyncHelper<Object> load(List<Contact3> loaded, List<?> extra) {
        for (Contact3 user : loaded) {
            users.put(user.id, user);
        }
        return new AsyncHelper<>((Object) null);
    }

    final synchronized void apply(ImportedContactsUpdate update) {
        seq = update.seq;
        state = update.state;
        for (int id : update.userIds) {
            if (!contactIds.contains(id)) {
                contactIds.add(id);
            }
        }
    }

    /** A contact added (code 40) or removed (41) on the server. */
    final synchronized void apply(ContactsUpdate update) {
        seq = update.seq;
        state = update.state;
        for (int id : update.userIds) {
            if (update.code == ContactsUpdate.REMOVED) {
                contactIds.remove(Integer.valueOf(id));
            } else if (update.code == ContactsUpdate.ADDED && !contactIds.contains(id)) {
                contactIds.add(id);
            }
        }
    }
}
