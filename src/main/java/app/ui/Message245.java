package app.ui;

/**
 * Message of type 245; its fields travel as the Item's kept fields.
 */
public final class Message245 extends Message {
    @Override
    public final int messageType() {
        return 245;
    }
}
