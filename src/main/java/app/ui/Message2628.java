package app.ui;

/**
 * Message of type 2628; its fields travel as the Item's kept fields.
 */
public final class Message2628 extends Message {
    @Override
    public final int messageType() {
        return 2628;
    }
}
