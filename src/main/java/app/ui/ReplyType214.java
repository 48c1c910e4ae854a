package app.ui;

/**
 * RPC reply of type 214; its fields travel as the Item's kept fields.
 */
public final class ReplyType214 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 214;
    }
}
