package app.ui;

/**
 * RPC reply of type 134; its fields travel as the Item's kept fields.
 */
public final class ReplyType134 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 134;
    }
}
