package app.ui;

/**
 * RPC reply of type 39; its fields travel as the Item's kept fields.
 */
public final class ReplyType39 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 39;
    }
}
