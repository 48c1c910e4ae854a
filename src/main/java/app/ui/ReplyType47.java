package app.ui;

/**
 * RPC reply of type 47; its fields travel as the Item's kept fields.
 */
public final class ReplyType47 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 47;
    }
}
