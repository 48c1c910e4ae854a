package app.ui;

/**
 * Message of type 2669; its fields travel as the Item's kept fields.
 */
public final class Message2669 extends Message {
    @Override
    public final int messageType() {
        return 2669;
    }
}
