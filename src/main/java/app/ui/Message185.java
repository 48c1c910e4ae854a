package app.ui;

/**
 * Message of type 185; its fields travel as the Item's kept fields.
 */
public final class Message185 extends Message {
    @Override
    public final int messageType() {
        return 185;
    }
}
