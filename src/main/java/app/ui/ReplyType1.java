package app.ui;

/**
 * RPC reply of type 1; its fields travel as the Item's kept fields.
 */
public final class ReplyType1 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 1;
    }
}
