package app.ui;

/**
 * Message of type 12; its fields travel as the Item's kept fields.
 */
public final class Message12 extends Message {
    @Override
    public final int messageType() {
        return 12;
    }
}
