package app.ui;

/**
 * RPC reply of type 22; its fields travel as the Item's kept fields.
 */
public final class ReplyType22 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 22;
    }
}
