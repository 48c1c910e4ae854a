package app.ui;

/**
 * RPC reply of type 41; its fields travel as the Item's kept fields.
 */
public final class ReplyType41 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 41;
    }
}
