package app.ui;

/** The source of a file content that is still to be loaded: the file's reference on the server. */
public final class LocalFileMessage {
    public final DocumentReference document;

    public LocalFileMessage(DocumentReference document) {
        this.document = document;
    }
}
