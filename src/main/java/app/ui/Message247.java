package app.ui;

/**
 * Message of type 247; its fields travel as the Item's kept fields.
 */
public final class Message247 extends Message {
    @Override
    public final int messageType() {
        return 247;
    }
}
