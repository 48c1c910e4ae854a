package app.ui;

/**
 * Message of type 2668; its fields travel as the Item's kept fields.
 */
public final class Message2668 extends Message {
    @Override
    public final int messageType() {
        return 2668;
    }
}
