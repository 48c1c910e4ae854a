package app.ui;

/**
 * Message of type 53; its fields travel as the Item's kept fields.
 */
public final class Message53 extends Message {
    @Override
    public final int messageType() {
        return 53;
    }
}
