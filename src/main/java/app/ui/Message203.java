package app.ui;

/**
 * Message of type 203; its fields travel as the Item's kept fields.
 */
public final class Message203 extends Message {
    @Override
    public final int messageType() {
        return 203;
    }
}
