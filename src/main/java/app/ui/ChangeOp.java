package app.ui;

import java.util.Collections;
import java.util.List;

/**
 * One step of a change set: ADD items at a position, UPDATE items in place, REMOVE count items, or
 * MOVE one item. A position refers to the list as left by the steps before it.
 */
public final class ChangeOp<T> {
    public enum Type { ADD, UPDATE, REMOVE, MOVE }

    public final Type type;
    public final int position;
    public final int count;
    public final int toPosition;
    public final List<T> items;

    private ChangeOp(Type type, int position, int count, int toPosition, List<T> items) {
        this.type = type;
        this.position = position;
        this.count = count;
        this.toPosition = toPosition;
        this.items = items;
    }

    public static <T> ChangeOp<T> add(int position, List<T> items) {
        return new ChangeOp<>(Type.ADD, position, items.size(), position, items);
    }

    public static <T> ChangeOp<T> update(int position, List<T> items) {
        return new ChangeOp<>(Type.UPDATE, position, items.size(), position, items);
    }

    public static <T> ChangeOp<T> remove(int position, int count) {
        return new ChangeOp<>(Type.REMOVE, position, count, position, Collections.<T>emptyList());
    }

    public static <T> ChangeOp<T> move(int from, int to) {
        return new ChangeOp<>(Type.MOVE, from, 1, to, Collections.<T>emptyList());
    }

    /** Applies this step to the list, the same way ListUpdateApplier applies it for an adapter. */
    void applyTo(List<T> list) {
        switch (type) {
            case ADD:
                list.addAll(position, items);
                break;
            case UPDATE:
                for (int i = 0; i < items.size(); i++) {
                    list.set(position + i, items.get(i));
                }
                break;
            case REMOVE:
                list.subList(position, position + count).clear();
                break;
            case MOVE:
                list.add(toPosition, list.remove(position));
                break;
        }
    }
}
