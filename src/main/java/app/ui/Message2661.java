package app.ui;

/**
 * Message of type 2661; its fields travel as the Item's kept fields.
 */
public final class Message2661 extends Message {
    @Override
    public final int messageType() {
        return 2661;
    }
}
