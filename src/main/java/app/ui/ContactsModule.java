/*
 * Holds the contacts storage and the contact sync components. The constructor opens the contacts
 * list and the book_import byte store, which BookSyncTask reads and writes through importCache.
 * initTasks registers two components marked heavy, one built by SyncTaskFactory and one by
 * ContactsSyncFactory, and keeps the returned references. removeContact and addContact return
 * listeners that send their request only when they are called with a callback.
 */
package app.ui;

public final class ContactsModule extends Controller {
    public Preference contactsSyncTask;

    public ItemSource<Contact2> contactsStore;

    public Preference bookImportTask;

    /**
     * Byte store for BookSyncTask's import cache; that task uses only key 0.
     */
    Ref.ByteCache importCache;

    public ContactsModule(ActorContext host) {
        super(host);
        contactsStore = Storage.openList("contacts",
                Contact2.SERIALIZER);
        importCache = new Ref.ByteCache(Storage.openBytes("book_import"));
    }

    public final void initTasks() {
        SyncTaskFactory taskFactory = new SyncTaskFactory(this);
        ResourceRef.AttrRes props = new ResourceRef.AttrRes(null, taskFactory, null);
        // Each AttrRes is rebuilt with "heavy" while keeping the source and sink of the previous
        // one.
        props = new ResourceRef.AttrRes("heavy", props.source, props.sink);
        bookImportTask = ComponentRegistry.getInstance().register(props, "alo/book_import");
        ContactsSyncFactory syncFactory = new ContactsSyncFactory(this);
        props = new ResourceRef.AttrRes(null, syncFactory, null);
        props = new ResourceRef.AttrRes("heavy", props.source, props.sink);
        contactsSyncTask = ComponentRegistry.getInstance().register(props, "alo/contacts_sync");
    }

    /** Removes the user from the contacts on the server, then from the importer's contacts. */
    public final ResultListener<Boolean> removeContact(int userId) {
        return new ContactLookup(this, userId);
    }

    /** Adds the user to the contacts on the server, then to the importer's contacts. */
    public final ResultListener<Boolean> addContact(int userId) {
        return callback -> actorContext.api().execute(new AddContactRequest(userId, userId), new ContactsLoadCallback(this, userId, callback));
    }
}
