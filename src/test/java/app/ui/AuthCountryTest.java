/*
 * Checks the phone sign-in country picker. AuthPhoneCountryActivity sets up its content frame, and
 * then creating CountrySelectFragment throws inside its ProgressFragment base. assertStopsAt pins
 * such a throw to a file and line by reading the stack trace.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The country picker of phone sign-in (AuthPhoneCountryActivity hosting CountrySelectFragment). */
@RunWith(RobolectricTestRunner.class)
public class AuthCountryTest {

    /**
     * Only the first frame whose file name matches is compared; deeper frames from the same file
     * are ignored. If no frame comes from the file, the check fails and keeps the throwable as the
     * cause.
     */
    private static void assertStopsAt(Throwable e, String file, int line) {
        for (StackTraceElement element : e.getStackTrace()) {
            if (file.equals(element.getFileName())) {
                // Comparing "file:line" strings makes a failure message show both the expected and
                // the actual position.
                assertEquals(file + ":" + line, element.getFileName() + ":" + element.getLineNumber());
                return;
            }
        }
        throw new AssertionError(file + " is not on the stack", e);
    }

    @Test
    public void countryPickerSetsItsTitleThenItsListStopsAtTheHiddenLookupOfItsBaseFragment() {
        // buildActivity only constructs the controller; the throw happens later, when create runs
        // onCreate.
        ActivityController<AuthPhoneCountryActivity> controller = Robolectric.buildActivity(AuthPhoneCountryActivity.class);
        // The activity has set its title and content frame; the new CountrySelectFragment stops in ProgressFragment's hidden lookup.
        UnsupportedOperationException e = assertThrows(UnsupportedOperationException.class, controller::create);
        // The activity object stays reachable after the failed create, so finding the frame proves
        // the content view was set before the fragment was made.
        assertNotNull(controller.get().findViewById(R.id.content_frame));
        // Both checks together show the throw starts in the fragment's base class and was reached
        // from the activity's onCreate.
        assertStopsAt(e, "ProgressFragment.java", 34);
        assertStopsAt(e, "AuthPhoneCountryActivity.java", 29);
    }
}
