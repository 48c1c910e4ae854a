/*
 * Maps an ImportContactsResponse to an array that holds the block list's BlockedUser entry for
 * each returned user id, in response order.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;

public final class ContactArrayMapper implements Mapper {
    private final ContactsModule contactsModule;

    @Override
    public final Object apply(Object resp) {
        ContactsModule module = contactsModule;
        ImportContactsResponse response = (ImportContactsResponse) resp;
        ArrayList<BlockedUser> users = new ArrayList<>();
        Iterator iterator = response.users.iterator();

        while (iterator.hasNext()) {
            Contact3 contact = (Contact3) iterator.next();
            // get is called once for each response user, so the array has one element per user,
            // whatever get returns for it.
            users.add(module.actorContext.blockList().users
                    .get(contact.id));
        }

        BlockedUser[] result = (BlockedUser[]) users.toArray(new BlockedUser[users.size()]);
        return result;
    }

    public ContactArrayMapper(ContactsModule contactsModule) {
        super();
        this.contactsModule = contactsModule;
    }

}
