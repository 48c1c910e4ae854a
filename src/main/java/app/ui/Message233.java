package app.ui;

/**
 * Message of type 233; its fields travel as the Item's kept fields.
 */
public final class Message233 extends Message {
    @Override
    public final int messageType() {
        return 233;
    }
}
