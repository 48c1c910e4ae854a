package app.ui;

/**
 * RPC reply of type 73; its fields travel as the Item's kept fields.
 */
public final class ReplyType73 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 73;
    }
}
