package app.ui;

/**
 * Message of type 2785; its fields travel as the Item's kept fields.
 */
public final class Message2785 extends Message {
    @Override
    public final int messageType() {
        return 2785;
    }
}
