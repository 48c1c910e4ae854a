package app.ui;

/**
 * Message of type 243; its fields travel as the Item's kept fields.
 */
public final class Message243 extends Message {
    @Override
    public final int messageType() {
        return 243;
    }
}
