/*
 * Deletes one contact when invoked. It looks up the block list entry for contactId and, if one is
 * found, sends a DeleteRequest with the entry's key, whose reply ContactsDeleteCallback handles.
 * With no entry it sends nothing and posts EntryMissingTask with the callback.
 */
package app.ui;

public final class ContactLookup implements ResultListener {
    private final ContactsModule module;
    private final int contactId;

    @Override
    public final void onResult(AsyncHelper.ResultCallback callback) {
        ContactsModule contactsModule = module;
        int id = contactId;
        BlockedEntry entry = contactsModule.actorContext.blockList().entries
                .find(id);
        if (entry == null) {
            Executor2.post(new EntryMissingTask(callback));
        } else {
            DeleteRequest request = new DeleteRequest(
                    id,
                    entry.key);
            ResultHandler handler = new ContactsDeleteCallback(contactsModule, id, callback);
            contactsModule.actorContext.api()
                    .execute(request, handler);
        }
    }

    public ContactLookup(ContactsModule module, int contactId) {
        super();
        this.module = module;
        this.contactId = contactId;
    }

}
