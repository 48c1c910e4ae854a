package app.ui;

/**
 * RPC reply of type 104; its fields travel as the Item's kept fields.
 */
public final class ReplyType104 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 104;
    }
}
