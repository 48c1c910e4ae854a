package app.ui;

/**
 * RPC reply of type 38; its fields travel as the Item's kept fields.
 */
public final class ReplyType38 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 38;
    }
}
