package app.ui;

/**
 * RPC reply of type 163; its fields travel as the Item's kept fields.
 */
public final class ReplyType163 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 163;
    }
}
