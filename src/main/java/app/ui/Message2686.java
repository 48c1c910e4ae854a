package app.ui;

/**
 * Message of type 2686; its fields travel as the Item's kept fields.
 */
public final class Message2686 extends Message {
    @Override
    public final int messageType() {
        return 2686;
    }
}
