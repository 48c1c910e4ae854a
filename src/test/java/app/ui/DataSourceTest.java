/*
 * Exercises DataSource through a loader that only records requests and a minimal PagedListAdapter.
 * The tests check that change operations reach the adapter one notification at a time, that
 * binding near either end requests the neighbouring pages, and that answers to a cleared list are
 * ignored. Each load is answered by calling the recorded PageResult by hand, so the test controls
 * the order of answers.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The list rules: change sets applied in order, paging at both ends, stale answers dropped. */
@RunWith(RobolectricTestRunner.class)
public class DataSourceTest {
    /**
     * The id serves as the adapter item id, and toString gives r plus the id, so list contents
     * compare as strings.
     */
    static final class Row extends Item implements Identifiable {
        final long id;
        Row(long id) { this.id = id; }
        @Override public long getId() { return id; }
        @Override public String toString() { return "r" + id; }
    }

    /** A loader that remembers the requests; the test answers them. */
    static final class Requests extends DataSource.Loader<Row> {
        final List<Object> keys = new ArrayList<>();
        final List<PageResult<Row>> results = new ArrayList<>();
        /**
         * Results are kept in request order beside the keys, so results.get(i) answers the request
         * described by keys.get(i).
         */
        @Override public void loadAfter(Object key, PageResult<Row> result) { keys.add("after " + key); results.add(result); }
        @Override public void loadBefore(Object key, PageResult<Row> result) { keys.add("before " + key); results.add(result); }
    }

    static final class Rows extends PagedListAdapter<Row, RecyclerView.ViewHolder> {
        final List<String> seen = new ArrayList<>();
        Rows(DataSource<Row> source) { super(source); }
        /**
         * Binding needs only a holder, so a bare View without any layout is enough.
         */
        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return new AbstractViewHolder(new View(parent.getContext())) { };
        }
        @Override public void onBindItem(RecyclerView.ViewHolder holder, int position, Row item) { }
    }

    static List<Row> rows(long from, long to) {
        List<Row> list = new ArrayList<>();
        for (long i = from; i <= to; i++) list.add(new Row(i));
        return list;
    }

    static String ids(List<Row> list) { return list.toString(); }

    @Test
    public void changeSetsAreAppliedInOrderAndTheAdapterSeesEachStep() {
        DataSource<Row> source = new DataSource<>(new Requests());
        final Rows adapter = new Rows(source);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            // Each notification also records the item count at that moment, showing that the
            // adapter already reflects that single step.
            @Override public void onItemRangeInserted(int start, int count) { adapter.seen.add("add " + start + " " + count + " of " + adapter.getItemCount()); }
            @Override public void onItemRangeRemoved(int start, int count) { adapter.seen.add("remove " + start + " " + count + " of " + adapter.getItemCount()); }
            @Override public void onItemRangeMoved(int from, int to, int count) { adapter.seen.add("move " + from + " " + to); }
            @Override public void onItemRangeChanged(int start, int count) { adapter.seen.add("update " + start + " " + count); }
        });
        source.applyChanges(Arrays.asList(ChangeOp.add(0, rows(1, 4))));
        // Saved before the second batch to show that the batch is built in the other of the two
        // lists, which is then shown.
        int shown = source.currentIndex;
        // Trace from [r1 r2 r3 r4]: removing 2 at index 1 leaves [r1 r4], adding r7 at 1 gives [r1
        // r7 r4], moving 0 to 2 gives [r7 r4 r1], and updating 0 with r9 gives [r9 r4 r1].
        source.applyChanges(Arrays.asList(ChangeOp.<Row>remove(1, 2), ChangeOp.add(1, rows(7, 7)),
                ChangeOp.<Row>move(0, 2), ChangeOp.update(0, rows(9, 9))));

        assertEquals("[r9, r4, r1]", ids(source.lists[source.currentIndex]));
        assertEquals("the other buffer is shown now", 1 - shown, source.currentIndex);
        assertEquals(Arrays.asList("add 0 4 of 4", "remove 1 2 of 2", "add 1 1 of 3", "move 0 2", "update 0 1"), adapter.seen);
        assertEquals(3, adapter.getItemCount());
        // The item id comes from Row.getId, so 9 shows that the update replaced the row itself.
        assertEquals(9L, adapter.getItemId(0));
    }

    @Test
    public void bindingNearTheEndsLoadsTheNextAndPreviousPagesOnce() {
        Requests loader = new Requests();
        DataSource<Row> source = new DataSource<>(loader);
        final int[] ended = {0};
        source.callback = new DataSource.Callback() {
            @Override public void onEnd() { ended[0]++; }
            @Override public void onLoadSuccess(Object data) { }
            @Override public void onLoadComplete() { }
        };
        Rows adapter = new Rows(source);
        // Loading from key 100 requests the page after it and the page before it, in that order,
        // and the state stays LOADING until both answer.
        source.load(100L, true);
        assertEquals(Arrays.asList("after 100", "before 100"), loader.keys);
        assertEquals(DataSource.State.LOADING, source.state);
        // The pages 100..129 and 90..99 give 30 + 10 = 40 items; each page carries the key for the
        // next request in its direction, 130 after and 89 before.
        loader.results.get(0).onResult(new ItemsPage<>(rows(100, 129), 130L));
        loader.results.get(1).onResult(new ItemsPage<>(rows(90, 99), 89L));
        assertEquals(DataSource.State.READY, source.state);
        assertEquals(40, adapter.getItemCount());

        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // Binding within a few rows of either end requests after 130 and before 89; repeat binds
        // near the same end while a request is out add no second request.
        adapter.onBindViewHolder(holder, 35);
        adapter.onBindViewHolder(holder, 36);
        adapter.onBindViewHolder(holder, 5);
        adapter.onBindViewHolder(holder, 4);
        assertEquals(Arrays.asList("after 100", "before 100", "after 130", "before 89"), loader.keys);

        // A null next key on the page before means nothing lies beyond it, so binding near the top
        // again requests nothing.
        loader.results.get(3).onResult(new ItemsPage<>(rows(80, 88), null));
        adapter.onBindViewHolder(holder, 5);
        assertFalse("no key before the first page", source.keys.hasPrevious());
        // The page 130..131 with a null key marks the end; binding the last row then calls onEnd
        // once and makes no new request.
        loader.results.get(2).onResult(new ItemsPage<>(rows(130, 131), null));
        assertTrue(source.keys.atEnd);
        adapter.onBindViewHolder(holder, adapter.getItemCount() - 1);
        assertEquals(1, ended[0]);
        assertEquals(4, loader.keys.size());
        // The rows 80..88 were put in front and 130..131 at the back, so the ids run from 80 to
        // 131.
        assertEquals(80L, adapter.getItemId(0));
        assertEquals(131L, adapter.getItemId(adapter.getItemCount() - 1));
    }

    @Test
    public void answersToAClearedListAreDropped() {
        Requests loader = new Requests();
        DataSource<Row> source = new DataSource<>(loader);
        // setQuery issues a load, recorded as results.get(0); the list is then cleared before that
        // load is answered.
        source.setQuery("a");
        source.clear();
        // The late answer adds no rows, and loadingAfter is false afterwards, so the stale page
        // neither shows nor holds up later loads.
        loader.results.get(0).onResult(new ItemsPage<>(rows(1, 3), 4L));
        assertEquals(0, source.lists[source.currentIndex].size());
        assertFalse(source.loadingAfter);
        // A page loaded through the holder after the clear is shown, so only answers to the
        // cleared request are dropped.
        source.loader.load(new ListDataHolder.Request<>(new ItemsPage<>(rows(5, 6)), null, false), null);
        assertEquals("[r5, r6]", ids(source.lists[source.currentIndex]));
    }
}
