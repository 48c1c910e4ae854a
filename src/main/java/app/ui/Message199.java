package app.ui;

/**
 * Message of type 199; its fields travel as the Item's kept fields.
 */
public final class Message199 extends Message {
    @Override
    public final int messageType() {
        return 199;
    }
}
