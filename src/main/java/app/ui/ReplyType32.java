package app.ui;

/**
 * RPC reply of type 32; its fields travel as the Item's kept fields.
 */
public final class ReplyType32 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 32;
    }
}
