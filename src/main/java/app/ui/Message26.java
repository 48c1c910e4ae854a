package app.ui;

/**
 * Message of type 26; its fields travel as the Item's kept fields.
 */
public final class Message26 extends Message {
    @Override
    public final int messageType() {
        return 26;
    }
}
