package app.ui;

/**
 * Message of type 2670; its fields travel as the Item's kept fields.
 */
public final class Message2670 extends Message {
    @Override
    public final int messageType() {
        return 2670;
    }
}
