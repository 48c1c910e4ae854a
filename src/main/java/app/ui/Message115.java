package app.ui;

/**
 * Message of type 115; its fields travel as the Item's kept fields.
 */
public final class Message115 extends Message {
    @Override
    public final int messageType() {
        return 115;
    }
}
