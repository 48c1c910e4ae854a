package app.ui;

/**
 * RPC reply of type 46; its fields travel as the Item's kept fields.
 */
public final class ReplyType46 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 46;
    }
}
