package app.ui;

/**
 * Message of type 138; its fields travel as the Item's kept fields.
 */
public final class Message138 extends Message {
    @Override
    public final int messageType() {
        return 138;
    }
}
