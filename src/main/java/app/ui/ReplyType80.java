package app.ui;

/**
 * RPC reply of type 80; its fields travel as the Item's kept fields.
 */
public final class ReplyType80 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 80;
    }
}
