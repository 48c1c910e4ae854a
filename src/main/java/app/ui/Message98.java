package app.ui;

/**
 * Message of type 98; its fields travel as the Item's kept fields.
 */
public final class Message98 extends Message {
    @Override
    public final int messageType() {
        return 98;
    }
}
