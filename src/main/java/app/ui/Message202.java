package app.ui;

/**
 * Message of type 202; its fields travel as the Item's kept fields.
 */
public final class Message202 extends Message {
    @Override
    public final int messageType() {
        return 202;
    }
}
