package app.ui;

/**
 * Message of type 66; its fields travel as the Item's kept fields.
 */
public final class Message66 extends Message {
    @Override
    public final int messageType() {
        return 66;
    }
}
