package app.ui;

/**
 * Message of type 2570; its fields travel as the Item's kept fields.
 */
public final class Message2570 extends Message {
    @Override
    public final int messageType() {
        return 2570;
    }
}
