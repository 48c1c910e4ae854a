package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The phone book's numbers and addresses go to the server replacement in batches of 50. */
@RunWith(RobolectricTestRunner.class)
public class CoreContactSyncTest extends ServerTestSupport {
    /** The phone book: 55 contacts with one number each, one number twice, and one address in two cases. */
    public static final class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            MatrixCursor cursor = new MatrixCursor(projection);
            String path = uri.getPath();
            for (int i = 1; i <= 55; i++) {
                if (path.equals("/contacts")) {
                    cursor.addRow(new Object[]{i, "Name " + i});
                } else if (path.endsWith("phones")) {
                    cursor.addRow(new Object[]{i, "+1 (555) 000-" + (1000 + i)});
                }
            }
            if (path.endsWith("phones")) {
                cursor.addRow(new Object[]{2, "+1 555 000 1001"});
            } else if (path.endsWith("emails")) {
                cursor.addRow(new Object[]{3, "Ann@Example.org"});
                cursor.addRow(new Object[]{4, "ann@example.org"});
            }
            return cursor;
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** Starts the session's contacts module, whose sync hands over to the phone book import. */
    private static ActorContext startSync() throws Exception {
        // The book import is made with this test's context.
        ServerTestSupport.resetActors();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        ActorContext context = MessengerApplication.getSession().client.transfers.actorContext;
        context.contactsModule();
        return context;
    }

    @Test
    public void numbersAndAddressesGoInBatchesOfFiftyAndTheUsersFoundBecomeContacts() throws Exception {
        int number = ServerTestSupport.signIn("+1 555 000 1003");
        int ann = ServerTestSupport.signIn("Ann@Example.org");
        ServerTestSupport.signIn("+12015550123");
        ActorContext context = startSync();

        ServerTestSupport.await(() -> context.syncModule().bookImported && context.contactImporter().contactIds.size() == 2);
        // Each number went once (the number seen twice too), the address once, lower-cased, in two batches.
        ImportCache cache = new ImportCache(context.contactsModule().importCache.get(0L));
        assertEquals(55, cache.phones.size());
        assertTrue(cache.phones.contains(15550001055L));
        assertEquals(java.util.Set.of("ann@example.org"), cache.emails);
        assertEquals(java.util.Set.of(number, ann), new java.util.HashSet<>(context.contactImporter().contactIds));
        assertTrue(context.contactImporter().users.containsKey(ann));
    }

    @Test
    public void batchesThatTheServerRefusesAreNotKeptAsImported() throws Exception {
        // No user has signed in on this connection: the server refuses each batch; the import still finishes.
        ActorContext context = startSync();
        ServerTestSupport.await(() -> context.syncModule().bookImported);
        byte[] state = context.contactsModule().importCache.get(0L);
        assertTrue(state == null || new ImportCache(state).phones.isEmpty());
        assertTrue(context.contactImporter().contactIds.isEmpty());
        // Signed in, the next sync sends the refused values again.
        ServerTestSupport.signIn("+12015550124");
        context.contactsModule().bookImportTask.send(new BookSyncTask.SyncRequest(), null);
        ServerTestSupport.await(() -> {
            byte[] saved = context.contactsModule().importCache.get(0L);
            try {
                return saved != null && new ImportCache(saved).phones.size() == 55;
            } catch (java.io.IOException e) {
                return false;
            }
        });
    }
}
