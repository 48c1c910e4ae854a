package app.ui;

/**
 * RPC reply of type 131; its fields travel as the Item's kept fields.
 */
public final class ReplyType131 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 131;
    }
}
