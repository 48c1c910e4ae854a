package app.ui;

/**
 * Message of type 198; its fields travel as the Item's kept fields.
 */
public final class Message198 extends Message {
    @Override
    public final int messageType() {
        return 198;
    }
}
