package app.ui;

/**
 * Message of type 34; its fields travel as the Item's kept fields.
 */
public final class Message34 extends Message {
    @Override
    public final int messageType() {
        return 34;
    }
}
