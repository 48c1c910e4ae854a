package app.ui;

/**
 * Message of type 97; its fields travel as the Item's kept fields.
 */
public final class Message97 extends Message {
    @Override
    public final int messageType() {
        return 97;
    }
}
