package app.ui;

/**
 * Message of type 201; its fields travel as the Item's kept fields.
 */
public final class Message201 extends Message {
    @Override
    public final int messageType() {
        return 201;
    }
}
