package app.ui;

/**
 * Message of type 70; its fields travel as the Item's kept fields.
 */
public final class Message70 extends Message {
    @Override
    public final int messageType() {
        return 70;
    }
}
