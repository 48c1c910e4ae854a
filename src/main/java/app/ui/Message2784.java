package app.ui;

/**
 * Message of type 2784; its fields travel as the Item's kept fields.
 */
public final class Message2784 extends Message {
    @Override
    public final int messageType() {
        return 2784;
    }
}
