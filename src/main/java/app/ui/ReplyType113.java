package app.ui;

/**
 * RPC reply of type 113; its fields travel as the Item's kept fields.
 */
public final class ReplyType113 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 113;
    }
}
