package app.ui;

/** Reads the phone book off the actor's thread and hands the contacts to the book sync. */
final class ContactsReadTask implements Runnable {
    private final BookSyncTask task;

    ContactsReadTask(BookSyncTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        task.self().send(new BookSyncTask.SyncResult(
                new ContactLoader().load(AppContextHolder.appContext.getContentResolver())), null);
    }
}
