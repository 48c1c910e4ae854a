/*
 * Orders group members by passing both objects to the adapter's member comparison.
 */
package app.ui;

import java.util.Comparator;

final
class SortKeyComparator implements Comparator {

    /**
     * The comparator holds no state, so this one shared instance can be reused for every sort.
     */
    public static final SortKeyComparator INSTANCE = new SortKeyComparator();

    public SortKeyComparator() {
    }

    @Override
    public final int compare(final Object obj, final Object obj2) {
        return GroupListAdapter.compareMembers((GroupMember) obj, (GroupMember) obj2);
    }
}
