package app.ui;

import java.io.IOException;

/** A file that is on the device: its owner's id, the file's id and the local file's name. */
public final class DownloadRecord extends StoredObject {
    public long ownerId;
    public long fileId;
    public String fileName;

    public DownloadRecord() {
    }

    public DownloadRecord(long ownerId, long fileId, String fileName) {
        this.ownerId = ownerId;
        this.fileId = fileId;
        this.fileName = fileName;
    }

    @Override
    public long getId() {
        return fileId;
    }

    @Override
    public void readFields(AnimatorRes reader) throws IOException {
        ownerId = reader.readLong(1);
        fileId = reader.readLong(2);
        fileName = reader.readString(3);
    }

    @Override
    public void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, ownerId);
        writer.writeInt64(2, fileId);
        writer.writeString(3, fileName);
    }
}
