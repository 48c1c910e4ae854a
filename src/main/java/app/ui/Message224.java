package app.ui;

/**
 * Message of type 224; its fields travel as the Item's kept fields.
 */
public final class Message224 extends Message {
    @Override
    public final int messageType() {
        return 224;
    }
}
