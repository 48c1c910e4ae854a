package app.ui;

/**
 * Message of type 2638; its fields travel as the Item's kept fields.
 */
public final class Message2638 extends Message {
    @Override
    public final int messageType() {
        return 2638;
    }
}
