package app.ui;

/**
 * Message of type 210; its fields travel as the Item's kept fields.
 */
public final class Message210 extends Message {
    @Override
    public final int messageType() {
        return 210;
    }
}
