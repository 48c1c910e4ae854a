package app.ui;

import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Creating a group or channel; the parent step is in the build. */
@RunWith(RobolectricTestRunner.class)
public class GroupCreateTest {

    @Test
    public void choosingAParentStopsAtTheHiddenComponentLookup() {
        // SelectParentActivity hosts GroupPreSelectFragment, which reaches the session through the hidden lookup
        // (GroupPreSelectFragment.java:173).
        assertThrows(UnsupportedOperationException.class, () -> Robolectric.buildActivity(SelectParentActivity.class).setup());
    }
}
