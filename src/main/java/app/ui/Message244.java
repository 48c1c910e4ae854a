package app.ui;

/**
 * Message of type 244; its fields travel as the Item's kept fields.
 */
public final class Message244 extends Message {
    @Override
    public final int messageType() {
        return 244;
    }
}
