package app.ui;

/**
 * Message of type 219; its fields travel as the Item's kept fields.
 */
public final class Message219 extends Message {
    @Override
    public final int messageType() {
        return 219;
    }
}
