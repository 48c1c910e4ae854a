package app.ui;

/**
 * RPC reply of type 169; its fields travel as the Item's kept fields.
 */
public final class ReplyType169 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 169;
    }
}
