/*
 * Orders FileItems so that directories sort before files, and items of the same kind are ordered
 * by the subclass's compareItems. Both arguments are cast without checks, so they must be
 * FileItems.
 */
package app.ui;

import java.util.Comparator;

/**
 * Compares files: directories above files, otherwise by compareItems
 */
public abstract class FileItemComparator implements Comparator {

    @Override
    public int compare(Object lhs, Object rhs) {
        FileItem itemA = (FileItem)lhs;
        FileItem itemB = (FileItem)rhs;

        // A directory against a file gives -1, and a file against a directory gives 1.
        if (itemA.isDirectory()) {
            if (itemB.isDirectory()) {
                return compareItems(itemA, itemB);
            } else {
                return -1;
            }
        } else {
            if (itemB.isDirectory()) {
                return 1;
            } else {
                return compareItems(itemA, itemB);
            }
        }
    }

    protected abstract int compareItems(FileItem itemA, FileItem itemB);
}
