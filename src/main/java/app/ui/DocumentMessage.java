package app.ui;

/**
 * A file content: source is where its bytes are (a LocalFileMessage while the file is still to be
 * loaded, a RemoteFileMessage once it is on this device); preview is a small picture of it, or null.
 */
public class DocumentMessage extends ByteEncoder {
    public final String name;
    public final Object source;
    public DocumentReference preview;

    public DocumentMessage(String name, Object source) {
        this.name = name;
        this.source = source;
    }

    /** A small picture of the document that came with it, or null. */
    public Thumbnail thumbnail;
}
