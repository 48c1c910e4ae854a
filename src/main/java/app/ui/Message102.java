package app.ui;

/**
 * Message of type 102; its fields travel as the Item's kept fields.
 */
public final class Message102 extends Message {
    @Override
    public final int messageType() {
        return 102;
    }
}
