package app.ui;

/**
 * Message of type 89; its fields travel as the Item's kept fields.
 */
public final class Message89 extends Message {
    @Override
    public final int messageType() {
        return 89;
    }
}
