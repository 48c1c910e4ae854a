package app.ui;

import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import com.talnovex.android.sdk.controllers.shortcuts.ShortcutActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Subscribing to a channel variant from a shortcut. */
@RunWith(RobolectricTestRunner.class)
public class GroupShortcutTest {

    @Test
    public void shortcutStopsAtItsHiddenExtraKey() {
        // ShortcutActivity.java:69 builds the key of the channel extra from a hidden table keyed by the string
        // 0x7f100279, which the program does not hold.
        assertThrows(Resources.NotFoundException.class, () -> Robolectric.buildActivity(ShortcutActivity.class).setup());
    }
}
