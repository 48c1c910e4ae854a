package app.ui;

/**
 * RPC reply of type 166; its fields travel as the Item's kept fields.
 */
public final class ReplyType166 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 166;
    }
}
