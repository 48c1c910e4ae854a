/*
 * Wraps a list of Integers and copies it into a new int array on each toArray call.
 */
package app.ui;

import java.util.List;

/** A list of int ids. */
public final class IntegerList {
    private final List<Integer> values;

    public IntegerList(List<Integer> values) {
        this.values = values;
    }

    public int[] toArray() {
        int[] array = new int[values.size()];
        for (int i = 0; i < array.length; i++) {
            // Unboxing throws on a null element.
            array[i] = values.get(i);
        }
        return array;
    }
}
