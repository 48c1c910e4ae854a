package app.ui;

/**
 * Message of type 242; its fields travel as the Item's kept fields.
 */
public final class Message242 extends Message {
    @Override
    public final int messageType() {
        return 242;
    }
}
