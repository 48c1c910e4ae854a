/*
 * Keeps the imported phone numbers and email addresses as two sets and round-trips them through a
 * byte form. toBytes writes a count followed by the longs, then a count followed by modified-UTF
 * strings, and the byte constructor reads them back in that same order.
 */
package app.ui;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashSet;

/** The phone numbers and email addresses already imported, saved so that later syncs skip them. */
final class ImportCache {
    final HashSet<Long> phones = new HashSet<>();
    final HashSet<String> emails = new HashSet<>();

    ImportCache() {
    }

    ImportCache(byte[] data) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        // Phones must be read before emails. A zero or negative count reads nothing, and data that
        // is too short throws EOFException.
        for (int count = in.readInt(); count > 0; count--) {
            phones.add(in.readLong());
        }
        for (int count = in.readInt(); count > 0; count--) {
            emails.add(in.readUTF());
        }
    }

    byte[] toBytes() {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        try {
            out.writeInt(phones.size());
            for (long phone : phones) {
                out.writeLong(phone);
            }
            out.writeInt(emails.size());
            for (String email : emails) {
                out.writeUTF(email);
            }
        } catch (IOException e) {
            // writeUTF throws UTFDataFormatException for a string over 65535 encoded bytes, and
            // that error surfaces here unchecked.
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
