package app.ui;

/**
 * Message of type 189; its fields travel as the Item's kept fields.
 */
public final class Message189 extends Message {
    @Override
    public final int messageType() {
        return 189;
    }
}
