package app.ui;

/**
 * Message of type 87; its fields travel as the Item's kept fields.
 */
public final class Message87 extends Message {
    @Override
    public final int messageType() {
        return 87;
    }
}
