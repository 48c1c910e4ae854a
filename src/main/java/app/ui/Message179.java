package app.ui;

/**
 * Message of type 179; its fields travel as the Item's kept fields.
 */
public final class Message179 extends Message {
    @Override
    public final int messageType() {
        return 179;
    }
}
