/*
 * Checks that several settings screens, and a push delivery, throw at known places while they
 * start, and that the chat toggle flips a stored flag. Most tests start an activity with
 * Robolectric, catch the expected exception with assertThrows and pass it to assertStopsAt, which
 * other test classes here also call.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.os.Bundle;
import android.widget.CheckBox;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    /**
     * Only the topmost frame from the given file is checked, so a deeper frame of the same file at
     * the expected line does not count; if the file is not on the stack at all, the AssertionError
     * carries the throwable as its cause.
     */
    static void assertStopsAt(Throwable e, String file, int line) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName())) {
                // Comparing file:line strings puts both places in the failure message when they
                // differ.
                assertEquals(file + ":" + line, element.getFileName() + ":" + element.getLineNumber());
                return;
            }
        }
        throw new AssertionError(file + " is not on the stack", e);
    }

    @Test
    public void chatSettingsStopAtTheHiddenCoreLookup() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(ChatSettingsActivity.class).setup());
        assertStopsAt(e, "ChatSettingsActivity.java", 34);
    }

    @Test
    public void chatToggleWritesTheFlagAndShowsWhatWasStored() {
        AccountSession session = MessengerApplication.getSession();
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        // Starting from the currently stored value lets the test pass whatever value an earlier
        // test left.
        boolean before = session.isVideoAutoLoadEnabled();
        box.setChecked(before);
        // The listener gets the action that flips the setting, the box, and a supplier that reads
        // the setting back; after the click the box is expected to show the stored value.
        new ToggleClickListener2(() -> session.setVideoAutoLoadEnabled(!session.isVideoAutoLoadEnabled()), box,
                session::isVideoAutoLoadEnabled).onClick(box);
        assertEquals(!before, session.isVideoAutoLoadEnabled());
        assertEquals(!before, box.isChecked());
    }

    @Test
    public void blockedUsersStopWhereTheirFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(BlockedUsersActivity.class).setup());
        // Every ProgressFragment looks up its provider through the hidden loader when it is made.
        assertStopsAt(e, "ProgressFragment.java", 34);
        // Both frames must be present, which shows that the fragment's construction is reached
        // from this activity's own code.
        assertStopsAt(e, "BlockedUsersActivity.java", 17);
    }

    @Test
    public void helpStopsWhereItsFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(HelpActivity.class).setup());
        assertStopsAt(e, "HelpActivity.java", 12);
    }

    @Test
    public void pushReachesTheReceiverAndStopsAtTheHiddenServiceLookup() {
        Bundle data = new Bundle();
        data.putString("seq", "12");
        // Delivers the bundle as a push message; the work it posts runs only when the main looper
        // idles, so the exception is thrown from that call.
        GoogleCloudMessaging.getInstance(RuntimeEnvironment.getApplication()).deliver(data);
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, ShadowLooper::idleMainLooper);
        assertStopsAt(e, "PushReceiver.java", 50);
    }

    @Test
    public void securityStopsAtTheHiddenSessionLookup() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(SecurityActivity.class).setup());
        assertStopsAt(e, "SecurityActivity.java", 22);
    }

    @Test
    public void notificationSettingsStopWhereTheirFragmentIsMade() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(NotificationActivity.class).setup());
        assertStopsAt(e, "ProgressFragment.java", 34);
        assertStopsAt(e, "NotificationActivity.java", 15);
    }
}
