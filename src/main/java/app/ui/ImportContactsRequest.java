/*
 * RPC message of type 27 carrying phone entries, email entries and import options. readFields
 * fills them from fields 1, 2 and 3, and writeFields writes them under the same numbers. Each of
 * the two methods then calls the superclass's version.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Asks the server to find the users behind phone numbers and email addresses of the phone book. */
public final class ImportContactsRequest extends RpcMessage<ImportContactsResponse> {
    public List<PhoneImportEntry> phones;
    public List<EmailImportEntry> emails;
    public ImportOptions options;

    public ImportContactsRequest() {
    }

    public ImportContactsRequest(List<PhoneImportEntry> phones, List<EmailImportEntry> emails, ImportOptions options) {
        this.phones = phones;
        this.emails = emails;
        this.options = options;
    }

    @Override
    public final int getMessageType() {
        return 27;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        // readMessages is handed as many empty entries as the reader counts for that field.
        phones = reader.readMessages(1, blank(reader.getRepeatedCount(1), PhoneImportEntry::new));
        emails = reader.readMessages(2, blank(reader.getRepeatedCount(2), EmailImportEntry::new));
        options = reader.readMessage(3, new ImportOptions());
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeMessages(1, phones);
        writer.writeMessages(2, emails);
        writer.writeMessage(3, options);
        super.writeFields(writer);
    }

    /**
     * Returns count fresh instances from provider. A zero or negative count gives an empty list.
     * ImportContactsResponse uses it too.
     */
    static <T> List<T> blank(int count, Provider<T> provider) {
        List<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            list.add(provider.provide());
        }
        return list;
    }
}
