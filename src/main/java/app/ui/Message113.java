package app.ui;

/**
 * Message of type 113; its fields travel as the Item's kept fields.
 */
public final class Message113 extends Message {
    @Override
    public final int messageType() {
        return 113;
    }
}
