package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import app.Transport;

/** Job 4 of the core issue: the phone book's numbers and addresses go to the server in batches of 50. */
@RunWith(RobolectricTestRunner.class)
public class CoreContactSyncTest {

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

    private static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    public void numbersAndAddressesAreSentInBatchesOfFifty() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        List<Object> sent = new CopyOnWriteArrayList<>();
        List<Transport.Callback> answers = new CopyOnWriteArrayList<>();
        AccountSession account = new AccountSession(AppContextHolder.appContext, new Transport() {
            @Override
            public long send(Object request, Callback callback) {
                sent.add(request);
                answers.add(callback);
                return sent.size();
            }

            @Override
            public void cancel(long requestId) {
            }
        });
        ActorContext context = account.client.transfers.actorContext;

        // The contacts sync starts with the module and hands over to the phone book import.
        ContactsModule contacts = context.contactsModule();
        await(() -> sent.size() == 1);
        ImportContactsRequest first = (ImportContactsRequest) sent.get(0);
        assertEquals(50, first.phones.size() + first.emails.size());
        assertEquals(15550001001L, first.phones.get(0).phone);
        assertEquals("Name 1", first.phones.get(0).name);
        // The number seen twice goes once; the address goes once, lower-cased.
        assertEquals(49, first.phones.size());
        assertEquals("ann@example.org", first.emails.get(0).email);
        // What the client writes, its own reader reads back.
        ImportContactsRequest read = ReaderAdapter.mergeFrom(new ImportContactsRequest(), first.toByteArray());
        assertEquals(first.phones.get(48).phone, read.phones.get(48).phone);
        assertEquals("ann@example.org", read.emails.get(0).email);

        answers.get(0).onResult(new ImportContactsResponse());
        await(() -> sent.size() == 2);
        ImportContactsRequest second = (ImportContactsRequest) sent.get(1);
        assertEquals(6, second.phones.size());
        assertEquals(0, second.emails.size());

        // A failed batch is not kept as imported; the import still finishes.
        answers.get(1).onError(new IllegalStateException("no network"));
        await(() -> context.syncModule().bookImported);
        ImportCache cache = new ImportCache(contacts.importCache.get(0L));
        assertEquals(49, cache.phones.size());
        assertTrue(cache.emails.contains("ann@example.org"));
        assertFalse(cache.phones.contains(15550001055L));
        assertEquals(2, sent.size());
    }
}
