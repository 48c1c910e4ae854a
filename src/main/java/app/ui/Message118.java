package app.ui;

/**
 * Message of type 118; its fields travel as the Item's kept fields.
 */
public final class Message118 extends Message {
    @Override
    public final int messageType() {
        return 118;
    }
}
