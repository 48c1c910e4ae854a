package app.ui;

/**
 * Message of type 2673; its fields travel as the Item's kept fields.
 */
public final class Message2673 extends Message {
    @Override
    public final int messageType() {
        return 2673;
    }
}
