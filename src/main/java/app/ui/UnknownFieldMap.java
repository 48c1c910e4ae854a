/*
 * Keeps int keys sorted in parallel arrays, so lookups and inserts find their slot by binary
 * search over the first size entries. An insert shifts the tail right and doubles both arrays when
 * they are full.
 */
package app.ui;

import java.util.Arrays;

/**
 * Sparse map from field number to value, kept in ascending key order.
 */
public final class UnknownFieldMap<T> {
    public int[] keys = new int[4];
    private Object[] values = new Object[4];
    public int size;

    @SuppressWarnings("unchecked")
    public T get(int key) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        return i >= 0 ? (T) values[i] : null;
    }

    public void put(int key, T value) {
        int i = Arrays.binarySearch(keys, 0, size, key);
        if (i >= 0) {
            values[i] = value;
            return;
        }
        // A miss returns -(insertion point) - 1; for example, -3 becomes slot 2.
        i = -i - 1;
        if (size == keys.length) {
            keys = Arrays.copyOf(keys, size * 2);
            values = Arrays.copyOf(values, size * 2);
        }
        System.arraycopy(keys, i, keys, i + 1, size - i);
        System.arraycopy(values, i, values, i + 1, size - i);
        keys[i] = key;
        values[i] = value;
        size++;
    }
}
