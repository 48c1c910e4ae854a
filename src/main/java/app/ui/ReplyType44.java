package app.ui;

/**
 * RPC reply of type 44; its fields travel as the Item's kept fields.
 */
public final class ReplyType44 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 44;
    }
}
