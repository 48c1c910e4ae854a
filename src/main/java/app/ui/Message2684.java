package app.ui;

/**
 * Message of type 2684; its fields travel as the Item's kept fields.
 */
public final class Message2684 extends Message {
    @Override
    public final int messageType() {
        return 2684;
    }
}
