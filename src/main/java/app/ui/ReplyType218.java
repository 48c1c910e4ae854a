package app.ui;

/**
 * RPC reply of type 218; its fields travel as the Item's kept fields.
 */
public final class ReplyType218 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 218;
    }
}
