package app.ui;

/**
 * RPC reply of type 19; its fields travel as the Item's kept fields.
 */
public final class ReplyType19 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 19;
    }
}
