package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The attachment menu: its strip of recent gallery images, up to its hidden step. */
@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {
    @Test
    public void recentImagesStripStopsAtTheHiddenSessionLookup() {
        // The strip's adapter reaches the session (and its gallery scanner) through the hidden lookup.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new FileListAdapter(RuntimeEnvironment.getApplication(), () -> 80));
        assertEquals("FileListAdapter.java:83", InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber());
    }

    @Test
    public void menuFragmentStopsWhereItIsMade() {
        // The menu (and the map host that extends it) reads its theme through the hidden lookup.
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> new MapHostFragment(AvatarRequest.fromId(42L)));
        assertEquals("ProgressFragment.java:34", InviteTest.stop(thrown).getFileName() + ":" + InviteTest.stop(thrown).getLineNumber());
    }
}
