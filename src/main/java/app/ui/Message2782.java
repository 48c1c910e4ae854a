package app.ui;

/**
 * Message of type 2782; its fields travel as the Item's kept fields.
 */
public final class Message2782 extends Message {
    @Override
    public final int messageType() {
        return 2782;
    }
}
