package app.ui;

/**
 * Message of type 216; its fields travel as the Item's kept fields.
 */
public final class Message216 extends Message {
    @Override
    public final int messageType() {
        return 216;
    }
}
