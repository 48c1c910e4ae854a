package app.ui;

/**
 * RPC reply of type 164; its fields travel as the Item's kept fields.
 */
public final class ReplyType164 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 164;
    }
}
