/*
 * Checks three shared view pieces under Robolectric, each test building its own objects.
 * Constructing an AvatarView is expected to throw at a fixed frame. ViewHelper should report a
 * phone and run posted work on the main looper, either at once or after a delay. A
 * FlagEventHandler subscribed on an EventBus should update a ViewState's enabled and visibility
 * values when events are sent through PostAsyncTask.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The shared view pieces of the start screens: AvatarView, ViewHelper, FlagEventHandler. */
@RunWith(RobolectricTestRunner.class)
public class StartPiecesTest {

    /**
     * Walks the stack from the innermost call outward and takes the first frame from the given
     * source file. It compares file and line as one string, so a mismatch shows both. If the file
     * is not on the stack, the test fails with the original throwable attached as the cause.
     */
    private static void assertStopsAt(Throwable e, String file, int line) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName())) {
                assertEquals(file + ":" + line, element.getFileName() + ":" + element.getLineNumber());
                return;
            }
        }
        throw new AssertionError(file + " is not on the stack", e);
    }

    @Test
    public void avatarViewRegistersItsLoaderUnderAHiddenName() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The avatar's shared file loader is registered under a name that the code hides: it stops there.
        ArrayIndexOutOfBoundsException e = assertThrows(ArrayIndexOutOfBoundsException.class, () -> new AvatarView(activity));
        assertStopsAt(e, "AvatarView.java", 147);
    }

    @Test
    public void viewHelperTellsAPhoneAndPostsToTheMainThreadNowOrLater() {
        // The default Robolectric device is expected to count as a phone.
        assertFalse(ViewHelper.isTablet());
        List<String> ran = new ArrayList<>();
        ViewHelper.postToMain(() -> ran.add("now"), 0);
        ViewHelper.postToMain(() -> ran.add("later"), 100);
        // In paused-looper mode this runs only tasks that are already due, so the 100 ms post
        // stays queued. The later call advances the clock by 100 ms to run it.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("now"), ran);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(List.of("now", "later"), ran);
    }

    @Test
    public void aFlagEventEnablesAndShowsTheViewWhileDisablingKeepsItsVisibility() {
        EventBus bus = new EventBus();
        ViewState state = new ViewState();
        // The handler only gets events sent under this key.
        bus.subscribe(new FlagEventHandler(state), "send_enabled");
        // The assertions right after run() expect the event to be handled by the time run returns.
        new PostAsyncTask(bus, new ViewFlagEvent("send_enabled", true)).run();
        assertEquals(Boolean.TRUE, state.enabled.getValue());
        // Enabling also sets visibility to 0, which is View.VISIBLE.
        assertEquals(Integer.valueOf(0), state.visibility.getValue());

        // This sets visibility to View.INVISIBLE (4) first, so the test can see that disabling
        // leaves it alone. It also shows that a DataEvent under the same key changes neither
        // value.
        state.visibility.setValue(4);
        new PostAsyncTask(bus, new ViewFlagEvent("send_enabled", false)).run();
        new PostAsyncTask(bus, new DataEvent("send_enabled", "other")).run();
        assertEquals(Boolean.FALSE, state.enabled.getValue());
        assertEquals(Integer.valueOf(4), state.visibility.getValue());
    }
}
