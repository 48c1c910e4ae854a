package app.ui;

/** The source of a file content that is on this device: its path. */
public final class RemoteFileMessage {
    public final String path;

    public RemoteFileMessage(String path) {
        this.path = path;
    }
}
