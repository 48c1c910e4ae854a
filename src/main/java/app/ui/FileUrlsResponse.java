/*
 * Holds a list of FileUrlEntry items, read from and written to repeated field 1, one message per
 * entry.
 */
package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Response: the download addresses that the server gives for a FileUrlsRequest. */
public final class FileUrlsResponse extends ResponseBase {
    public List<FileUrlEntry> urls;

    /**
     * Starts with an empty list, so writing a new response emits no field 1 rather than failing.
     */
    public FileUrlsResponse() {
        this(new ArrayList<>());
    }

    public FileUrlsResponse(List<FileUrlEntry> urls) {
        this.urls = urls;
    }

    @Override
    public final int getTypeId() {
        return 195;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        // A list is pre-sized to the number of field 1 occurrences, with a FileUrlEntry supplier,
        // and readMessages then fills it.
        urls = reader.readMessages(1, ImportContactsRequest.blank(reader.getRepeatedCount(1), FileUrlEntry::new));
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeMessages(1, urls);
    }
}
