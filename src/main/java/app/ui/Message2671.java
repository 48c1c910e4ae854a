package app.ui;

/**
 * Message of type 2671; its fields travel as the Item's kept fields.
 */
public final class Message2671 extends Message {
    @Override
    public final int messageType() {
        return 2671;
    }
}
