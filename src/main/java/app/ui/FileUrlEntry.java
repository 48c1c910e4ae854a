package app.ui;

/** One file's download address in a FileUrlsResponse. */
public final class FileUrlEntry {
    public final long fileId;
    public final String url;

    public FileUrlEntry(long fileId, String url) {
        this.fileId = fileId;
        this.url = url;
    }
}
