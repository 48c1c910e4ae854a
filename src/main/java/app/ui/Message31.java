package app.ui;

/**
 * Message of type 31; its fields travel as the Item's kept fields.
 */
public final class Message31 extends Message {
    @Override
    public final int messageType() {
        return 31;
    }
}
