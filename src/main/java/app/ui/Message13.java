package app.ui;

/**
 * Message of type 13; its fields travel as the Item's kept fields.
 */
public final class Message13 extends Message {
    @Override
    public final int messageType() {
        return 13;
    }
}
