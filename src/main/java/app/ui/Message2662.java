package app.ui;

/**
 * Message of type 2662; its fields travel as the Item's kept fields.
 */
public final class Message2662 extends Message {
    @Override
    public final int messageType() {
        return 2662;
    }
}
