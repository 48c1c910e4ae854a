package app.ui;

/**
 * Message of type 2789; its fields travel as the Item's kept fields.
 */
public final class Message2789 extends Message {
    @Override
    public final int messageType() {
        return 2789;
    }
}
