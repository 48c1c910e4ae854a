package app.ui;

/**
 * Message of type 30; its fields travel as the Item's kept fields.
 */
public final class Message30 extends Message {
    @Override
    public final int messageType() {
        return 30;
    }
}
