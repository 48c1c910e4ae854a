package app.ui;

/**
 * Message of type 145; its fields travel as the Item's kept fields.
 */
public final class Message145 extends Message {
    @Override
    public final int messageType() {
        return 145;
    }
}
