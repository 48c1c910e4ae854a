package app.ui;

/** The upload of an avatar: running or not, and the local file it shows meanwhile. */
public final class UploadStatus {
    public final boolean uploading;
    public final String localPath;

    public UploadStatus(boolean uploading, String localPath) {
        this.uploading = uploading;
        this.localPath = localPath;
    }
}
