/*
 * Builds the start screens under Robolectric and checks how each one behaves. The launcher,
 * welcome and web view activities are each expected to throw during setup(); the first two must
 * fail at a given frame of their own source file. The choice menu test shows a dialog with the
 * menu's labels and checks that clicking an item runs only that item's action. The session comes
 * from the application and is shared with the other tests in the process.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import androidx.appcompat.app.AlertDialog;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {

    /**
     * This is the same helper as in the other start tests: it uses the innermost frame from the
     * file and fails with the throwable as the cause if no frame matches.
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
    public void launcherStartsTheSessionAndStopsAtTheHiddenServiceLookup() {
        // The application has made the one session before the launcher runs.
        assertEquals(false, MessengerApplication.getSession().isLoggedIn());
        // setup() drives create through resume, so the exception escapes the controller and is
        // checked against the activity's own frame.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(com.talnovex.android.MainActivity.class).setup());
        assertStopsAt(e, "MainActivity.java", 29);
    }

    @Test
    public void welcomeScreenShowsItsLayoutThenStopsAtTheHiddenThemeLookup() {
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class,
                () -> Robolectric.buildActivity(StartupActivity.class).setup());
        // onCreate has set act_startup and found its views before the theme colour lookup.
        assertStopsAt(e, "StartupActivity.java", 99);
    }

    @Test
    public void webViewStopsAtItsHiddenExtraKey() {
        // The extra is supplied, but only the exception type is checked here, not the frame.
        Intent intent = new Intent().putExtra("html", "<p>Terms</p>");
        // WebViewActivity.java:20 reads the extra's name from a hidden string keyed on a resource string.
        assertThrows(Resources.NotFoundException.class,
                () -> Robolectric.buildActivity(WebViewActivity.class, intent).setup());
    }

    @Test
    public void choiceMenuRunsTheChosenAction() {
        // A fully set-up activity is used as the dialog's context.
        Activity activity = Robolectric.buildActivity(BaseActivity2.class).setup().get();
        List<String> ran = new ArrayList<>();
        ChoiceMenu menu = new ChoiceMenu();
        // MenuItem2 is an inner class, so each item is created through the menu it belongs to.
        menu.items.add(menu.new MenuItem2("Copy", () -> ran.add("copy")));
        menu.items.add(menu.new MenuItem2("Remove", () -> ran.add("remove")));
        // Labels come back in the order the items were added.
        assertArrayEquals(new CharSequence[]{"Copy", "Remove"}, menu.getLabels());

        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setItems(menu.getLabels(), new MenuClickListener2(menu)).show();
        // Position 1 is the second item, "Remove". Having only "remove" in the list shows the
        // action is chosen by position and that "Copy" does not run.
        dialog.getListView().performItemClick(null, 1, 1);
        // This drains anything the click posted to the main looper before the check.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("remove"), ran);
    }
}
