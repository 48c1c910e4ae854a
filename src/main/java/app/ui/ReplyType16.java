package app.ui;

/**
 * RPC reply of type 16; its fields travel as the Item's kept fields.
 */
public final class ReplyType16 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 16;
    }
}
