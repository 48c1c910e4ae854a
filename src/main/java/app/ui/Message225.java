package app.ui;

/**
 * Message of type 225; its fields travel as the Item's kept fields.
 */
public final class Message225 extends Message {
    @Override
    public final int messageType() {
        return 225;
    }
}
