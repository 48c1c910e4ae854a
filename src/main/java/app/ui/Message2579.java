package app.ui;

/**
 * Message of type 2579; its fields travel as the Item's kept fields.
 */
public final class Message2579 extends Message {
    @Override
    public final int messageType() {
        return 2579;
    }
}
