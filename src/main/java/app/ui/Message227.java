package app.ui;

/**
 * Message of type 227; its fields travel as the Item's kept fields.
 */
public final class Message227 extends Message {
    @Override
    public final int messageType() {
        return 227;
    }
}
