package app.ui;

/**
 * RPC reply of type 20; its fields travel as the Item's kept fields.
 */
public final class ReplyType20 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 20;
    }
}
