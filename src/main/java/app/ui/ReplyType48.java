package app.ui;

/**
 * RPC reply of type 48; its fields travel as the Item's kept fields.
 */
public final class ReplyType48 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 48;
    }
}
