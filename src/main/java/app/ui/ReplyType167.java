package app.ui;

/**
 * RPC reply of type 167; its fields travel as the Item's kept fields.
 */
public final class ReplyType167 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 167;
    }
}
