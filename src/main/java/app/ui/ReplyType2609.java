package app.ui;

/**
 * RPC reply of type 2609; its fields travel as the Item's kept fields.
 */
public final class ReplyType2609 extends Item implements Reply {
    @Override
    public final int getTypeId() {
        return 2609;
    }
}
