package app.ui;

/**
 * Message of type 104; its fields travel as the Item's kept fields.
 */
public final class Message104 extends Message {
    @Override
    public final int messageType() {
        return 104;
    }
}
