package app.ui;

/**
 * Message of type 194; its fields travel as the Item's kept fields.
 */
public final class Message194 extends Message {
    @Override
    public final int messageType() {
        return 194;
    }
}
