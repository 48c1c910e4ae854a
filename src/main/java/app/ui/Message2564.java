package app.ui;

/**
 * Message of type 2564; its fields travel as the Item's kept fields.
 */
public final class Message2564 extends Message {
    @Override
    public final int messageType() {
        return 2564;
    }
}
