/*
 * Orders file items by last-modified value in descending order by swapping the compareTo operands.
 */
package app.ui;

public final class ReverseKeyComparator extends FileItemComparator {
  @Override protected final int compareItems(final FileItem item1, final FileItem item2) {
    return item2.getLastModified().compareTo(item1.getLastModified());
  }
}
