package app.ui;

/**
 * Message of type 212; its fields travel as the Item's kept fields.
 */
public final class Message212 extends Message {
    @Override
    public final int messageType() {
        return 212;
    }
}
