package app.ui;

/**
 * Message of type 193; its fields travel as the Item's kept fields.
 */
public final class Message193 extends Message {
    @Override
    public final int messageType() {
        return 193;
    }
}
