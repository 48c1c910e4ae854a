package app.ui;

/**
 * Message of type 96; its fields travel as the Item's kept fields.
 */
public final class Message96 extends Message {
    @Override
    public final int messageType() {
        return 96;
    }
}
