package app.ui;

/** Request: the download addresses of files, each given by its id and access hash. */
public final class FileUrlsRequest {
    public final long[] fileIds;
    public final long[] accessHashes;

    public FileUrlsRequest(long[] fileIds, long[] accessHashes) {
        this.fileIds = fileIds;
        this.accessHashes = accessHashes;
    }
}
