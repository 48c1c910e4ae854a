package app.ui;

/**
 * Message of type 2641; its fields travel as the Item's kept fields.
 */
public final class Message2641 extends Message {
    @Override
    public final int messageType() {
        return 2641;
    }
}
