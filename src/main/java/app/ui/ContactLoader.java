/*
 * Builds the phone book in three passes over the content resolver: all contacts sorted by display
 * name, then phone rows, then email rows, each attached to its contact by id. A LinkedHashMap
 * keyed by contact id keeps the name order while the later passes look contacts up. LoadThread
 * runs load on its own thread and calls the listener from that same thread.
 */
package app.ui;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/** Reads the phone book: each contact with its phone numbers and email addresses, sorted by name. */
public final class ContactLoader {
    /** While false, contacts without a number or an address are dropped. */
    public boolean enabled = true;

    /** Loads the contacts off the main thread and hands the list to the listener. */
    public static final class LoadThread extends Thread {
        private final ContactLoader loader;
        private final ContactsSource.LoadListener listener;

        public LoadThread(ContactLoader loader, ContactsSource.LoadListener listener) {
            this.loader = loader;
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onListLoaded(loader.load(AppContextHolder.appContext.getContentResolver()));
        }
    }

    public final List<Contact> load(ContentResolver resolver) {
        LinkedHashMap<Long, Contact> contacts = new LinkedHashMap<>();
        // A null cursor skips the loop, and try-with-resources does not close a null resource. A
        // repeated id replaces the contact but keeps its first place.
        try (Cursor cursor = resolver.query(ContactsContract.Contacts.CONTENT_URI,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME},
                null, null, ContactsContract.Contacts.DISPLAY_NAME + " ASC")) {
            while (cursor != null && cursor.moveToNext()) {
                contacts.put(cursor.getLong(0), new Contact(cursor.getLong(0), cursor.getString(1)));
            }
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                // Null when the row's contact id was not returned by the first query; such rows
                // are skipped.
                Contact contact = contacts.get(cursor.getLong(0));
                // Keeps only the digits: "+1 (555) 010-0000" gives 15550100000. Fewer than 19
                // digits always fit in a long; leading zeros are lost in the parse.
                String digits = cursor.getString(1) == null ? "" : cursor.getString(1).replaceAll("[^0-9]", "");
                if (contact != null && digits.length() > 0 && digits.length() < 19) {
                    contact.phones.add(new Contact.Phone(Long.parseLong(digits)));
                }
            }
        }
        try (Cursor cursor = resolver.query(ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Email.CONTACT_ID, ContactsContract.CommonDataKinds.Email.ADDRESS},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                Contact contact = contacts.get(cursor.getLong(0));
                if (contact != null && cursor.getString(1) != null) {
                    contact.emails.add(new Contact.Email(cursor.getString(1)));
                }
            }
        }
        ArrayList<Contact> result = new ArrayList<>();
        for (Contact contact : contacts.values()) {
            // With enabled true every contact is kept; only when it is false are contacts with
            // neither a phone nor an email left out.
            if (enabled || contact.phones.size() > 0 || contact.emails.size() > 0) {
                result.add(contact);
            }
        }
        return result;
    }
}
