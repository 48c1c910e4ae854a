package app.ui;

/**
 * Message of type 117; its fields travel as the Item's kept fields.
 */
public final class Message117 extends Message {
    @Override
    public final int messageType() {
        return 117;
    }
}
