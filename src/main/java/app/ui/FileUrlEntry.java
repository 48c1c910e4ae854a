/*
 * Holds one file id and its URL, as fields 1 and 2. These are read and written before the Item
 * superclass handles its part, in the same order both ways.
 */
package app.ui;

import java.io.IOException;

/** One file's download address in a FileUrlsResponse. */
public final class FileUrlEntry extends Item {
    public long fileId;
    public String url;

    public FileUrlEntry() {
    }

    public FileUrlEntry(long fileId, String url) {
        this.fileId = fileId;
        this.url = url;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        fileId = reader.readInt64(1);
        url = reader.readString(2);
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, fileId);
        writer.writeString(2, url);
        super.writeFields(writer);
    }
}
