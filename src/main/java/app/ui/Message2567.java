package app.ui;

/**
 * Message of type 2567; its fields travel as the Item's kept fields.
 */
public final class Message2567 extends Message {
    @Override
    public final int messageType() {
        return 2567;
    }
}
