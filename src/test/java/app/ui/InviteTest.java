package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Inviting phone contacts, and the group invite link, up to their hidden steps. */
@RunWith(RobolectricTestRunner.class)
public class InviteTest {
    /** The first frame of the app's own code below the hidden helper that stopped the job. */
    static StackTraceElement stop(Throwable thrown) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (frame.getClassName().startsWith("app.") && !frame.getClassName().endsWith("ReflectiveLoader")) {
                return frame;
            }
        }
        throw new AssertionError(thrown);
    }

    @Test
    public void invitePhoneContactsStopsAtTheFragmentsHiddenTheme() {
        // Every ProgressFragment reads its theme through the hidden lookup as it is made.
        Throwable thrown = assertThrows(UnsupportedOperationException.class, InviteFragment::new);
        assertEquals("ProgressFragment.java:34", stop(thrown).getFileName() + ":" + stop(thrown).getLineNumber());
    }

    @Test
    public void groupInviteLinkStopsAtTheHiddenExtraName() {
        // The screen reads its chat id under a name its own emptied decoder holds.
        Throwable thrown = assertThrows(ArrayIndexOutOfBoundsException.class,
                () -> Robolectric.buildActivity(InviteActivity.class).setup());
        assertEquals("InviteActivity.decodeString", stop(thrown).getClassName().substring(7) + "." + stop(thrown).getMethodName());
        assertThrows(UnsupportedOperationException.class, InviteLinkFragment::new);
    }
}
