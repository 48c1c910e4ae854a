package app.ui;

/**
 * Message of type 121; its fields travel as the Item's kept fields.
 */
public final class Message121 extends Message {
    @Override
    public final int messageType() {
        return 121;
    }
}
