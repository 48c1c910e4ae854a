package app.ui;

/**
 * Message of type 2603; its fields travel as the Item's kept fields.
 */
public final class Message2603 extends Message {
    @Override
    public final int messageType() {
        return 2603;
    }
}
