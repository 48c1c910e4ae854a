package app.ui;

/**
 * Message of type 2679; its fields travel as the Item's kept fields.
 */
public final class Message2679 extends Message {
    @Override
    public final int messageType() {
        return 2679;
    }
}
