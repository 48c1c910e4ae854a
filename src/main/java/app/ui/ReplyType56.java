package app.ui;

/**
 * RPC reply of type 56; its fields travel as the Item's kept fields.
 */
public final class ReplyType56 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 56;
    }
}
