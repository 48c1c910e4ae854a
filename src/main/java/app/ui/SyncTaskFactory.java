/*
 * Component factory registered by ContactsModule.initTasks; each create call builds a new
 * BookSyncTask on the module's actor context.
 */
package app.ui;

final class SyncTaskFactory implements ComponentFactory {
    private final ContactsModule contactsModule;

    @Override
    public final Session create() {
        Controller controller = contactsModule;
        return new BookSyncTask(
                controller.actorContext);
    }

    public SyncTaskFactory(ContactsModule contactsModule) {
        super();
        this.contactsModule = contactsModule;
    }

}
