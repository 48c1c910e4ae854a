package app.ui;

/**
 * RPC reply of type 36; its fields travel as the Item's kept fields.
 */
public final class ReplyType36 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 36;
    }
}
