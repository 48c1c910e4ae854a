package app.ui;

import static app.ui.SettingsScreensTest.assertStopsAt;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShareMenuTest {

    @Test
    public void attachmentMenuStopsWhereItsFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> new MapHostFragment(AvatarRequest.fromId(42L)));
        assertStopsAt(e, "ProgressFragment.java", 34);
    }
}
