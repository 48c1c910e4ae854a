/*
 * Orders file items alphabetically by name, ignoring case, through the compareItems hook.
 */
package app.ui;

public final class NameComparator extends FileItemComparator {
  @Override protected final int compareItems(final FileItem item1, final FileItem item2) {
    return item1.getName().compareToIgnoreCase(item2.getName());
  }
}
