package app.ui;

/**
 * Message of type 76; its fields travel as the Item's kept fields.
 */
public final class Message76 extends Message {
    @Override
    public final int messageType() {
        return 76;
    }
}
