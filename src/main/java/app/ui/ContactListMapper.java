/*
 * Maps an ImportContactsResponse to the AsyncHelper returned by contactImporter().load for the
 * response's users, passing an empty extra list.
 */
package app.ui;

import java.util.ArrayList;

public final class ContactListMapper implements Mapper {
    private final ContactsModule contactsModule;

    @Override
    public final Object apply(Object resp) {
        ContactsModule module = contactsModule;
        ImportContactsResponse response = (ImportContactsResponse) resp;
        ContactImporter importer = module.actorContext.contactImporter();
        ArrayList<Object> extra = new ArrayList<>();
        // The pending load itself is the mapped value, not its result.
        AsyncHelper loading = importer.load(response.users, extra);
        return loading;
    }

    public ContactListMapper(ContactsModule contactsModule) {
        super();
        this.contactsModule = contactsModule;
    }

}
