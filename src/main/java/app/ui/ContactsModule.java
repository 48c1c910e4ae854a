package app.ui;

/**
 * Owns the contacts store and the book import cache, and registers the two contact background
 * tasks.
 */
public final class ContactsModule extends Controller {
    public Preference contactsSyncTask;

    public ItemSource<Contact2> contactsStore;

    public Preference bookImportTask;

    /**
     * BookSyncTask persists its import cache here under key 0.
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
        // Keeps the factory as source and sink and only sets the "heavy" attribute. The contacts
        // sync task below is built the same way.
        props = new ResourceRef.AttrRes("heavy", props.source, props.sink);
        bookImportTask = ComponentRegistry.getInstance().register(props, "alo/book_import");
        ContactsSyncFactory syncFactory = new ContactsSyncFactory(this);
        props = new ResourceRef.AttrRes(null, syncFactory, null);
        props = new ResourceRef.AttrRes("heavy", props.source, props.sink);
        contactsSyncTask = ComponentRegistry.getInstance().register(props, "alo/contacts_sync");
    }
}
