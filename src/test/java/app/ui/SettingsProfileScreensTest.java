package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Own profile settings and wallpaper, up to their hidden steps. */
@RunWith(RobolectricTestRunner.class)
public class SettingsProfileScreensTest {

    @Test
    public void ownProfileSettingsStopAtTheHiddenLookup() {
        Throwable thrown = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(PlaceholderActivity.class).setup());
        SettingsScreensTest.assertStopsAt(thrown, "PlaceholderActivity.java", 20);
        // The screen's fragment reads its theme through the hidden lookup as it is made.
        SettingsScreensTest.assertStopsAt(assertThrows(UnsupportedOperationException.class, PlaceholderAdapter::new),
                "ProgressFragment.java", 34);
    }

    @Test
    public void wallpaperStopsAtItsHiddenKeysAndImages() {
        // The wallpaper screen reads the chosen wallpaper under a name its emptied decoder holds.
        SettingsScreensTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(WallpaperActivity.class).setup()), "WallpaperActivity.java", 36);
        SettingsScreensTest.assertStopsAt(assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> WallpaperPickerFragment.newInstance(0)), "WallpaperPickerFragment.java", 266);
        // The wallpapers' images are the theme's, read through the hidden lookup when the thumbnails load.
        Throwable thrown = assertThrows(ExceptionInInitializerError.class, CircleView::getResourceCount);
        assertEquals(UnsupportedOperationException.class, thrown.getCause().getClass());
        SettingsScreensTest.assertStopsAt(thrown.getCause(), "CircleView.java", 133);
    }
}
