package app.ui;

/**
 * Message of type 217; its fields travel as the Item's kept fields.
 */
public final class Message217 extends Message {
    @Override
    public final int messageType() {
        return 217;
    }
}
