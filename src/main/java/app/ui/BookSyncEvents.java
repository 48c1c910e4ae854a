package app.ui;

/** What the phone book sync tells the sync module. */
public final class BookSyncEvents {
    private BookSyncEvents() {
    }

    /** The phone book has been imported: nothing is left to send. */
    public static final class Finished {
    }
}
