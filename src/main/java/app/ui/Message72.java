package app.ui;

/**
 * Message of type 72; its fields travel as the Item's kept fields.
 */
public final class Message72 extends Message {
    @Override
    public final int messageType() {
        return 72;
    }
}
