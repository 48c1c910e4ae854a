package app.ui;

/**
 * Message of type 25; its fields travel as the Item's kept fields.
 */
public final class Message25 extends Message {
    @Override
    public final int messageType() {
        return 25;
    }
}
