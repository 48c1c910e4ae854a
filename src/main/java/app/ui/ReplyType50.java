package app.ui;

/**
 * RPC reply of type 50; its fields travel as the Item's kept fields.
 */
public final class ReplyType50 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 50;
    }
}
