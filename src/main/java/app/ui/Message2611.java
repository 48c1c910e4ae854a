package app.ui;

/**
 * Message of type 2611; its fields travel as the Item's kept fields.
 */
public final class Message2611 extends Message {
    @Override
    public final int messageType() {
        return 2611;
    }
}
