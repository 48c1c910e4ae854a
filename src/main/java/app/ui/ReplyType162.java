package app.ui;

/**
 * RPC reply of type 162; its fields travel as the Item's kept fields.
 */
public final class ReplyType162 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 162;
    }
}
