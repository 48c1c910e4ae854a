package app.ui;

/**
 * Message of type 2635; its fields travel as the Item's kept fields.
 */
public final class Message2635 extends Message {
    @Override
    public final int messageType() {
        return 2635;
    }
}
