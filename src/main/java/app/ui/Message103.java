package app.ui;

/**
 * Message of type 103; its fields travel as the Item's kept fields.
 */
public final class Message103 extends Message {
    @Override
    public final int messageType() {
        return 103;
    }
}
