package app.ui;

/**
 * A file content: source is where its bytes are (a LocalFileMessage while it is sent from this
 * device, a RemoteFileMessage once uploaded); preview is a small picture of it, or null.
 */
public class DocumentMessage extends ByteEncoder {
    public final String name;
    public final Object source;
    public DocumentReference preview;

    public DocumentMessage(String name, Object source) {
        this.name = name;
        this.source = source;
    }
}
