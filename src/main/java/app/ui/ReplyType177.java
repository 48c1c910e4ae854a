package app.ui;

/**
 * RPC reply of type 177; its fields travel as the Item's kept fields.
 */
public final class ReplyType177 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 177;
    }
}
