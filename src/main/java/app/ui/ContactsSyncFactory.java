package app.ui;

/**
 * Makes the contacts sync actor. The first commit holds no request for the server's contact list, so
 * its sync is done once it starts: it then tells the phone book import, which starts on that news.
 */
final class ContactsSyncFactory implements ComponentFactory {
    private final ContactsModule module;

    ContactsSyncFactory(ContactsModule module) {
        this.module = module;
    }

    @Override
    public final Session create() {
        return new Session() {
            @Override
            public void preStart() {
                module.bookImportTask.send(new BookSyncTask.SyncCompleted(), self());
            }
        };
    }
}
