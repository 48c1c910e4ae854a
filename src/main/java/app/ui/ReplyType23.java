package app.ui;

/**
 * RPC reply of type 23; its fields travel as the Item's kept fields.
 */
public final class ReplyType23 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 23;
    }
}
