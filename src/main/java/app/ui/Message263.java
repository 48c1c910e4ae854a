package app.ui;

/**
 * Message of type 263; its fields travel as the Item's kept fields.
 */
public final class Message263 extends Message {
    @Override
    public final int messageType() {
        return 263;
    }
}
