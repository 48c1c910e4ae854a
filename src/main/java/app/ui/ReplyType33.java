package app.ui;

/**
 * RPC reply of type 33; its fields travel as the Item's kept fields.
 */
public final class ReplyType33 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 33;
    }
}
