/*
 * Drives the sign-in screen, GroupPickerActivity, through its jobs: phone formatting and
 * backspace, number validation, the country list, email sign-in, the start answer, code checking,
 * the terms link and cursor placement. Each test opens the screen through open with a mode extra
 * (1 for the phone flow and 2 for email, as the tests use them) and steps it synchronously under
 * Robolectric. Answers are fed in by completing or failing a Callbacks2 that is bound to the
 * activity. Where the flow throws on the way, the local assertStopsAt checks that a frame of the
 * named class and method is on the stack.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Dialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

/** The sign-in jobs, each from the sign-in screen (GroupPickerActivity) as the code opens it. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    private static GroupPickerActivity open(int mode) {
        Intent intent = new Intent().putExtra(GroupPickerActivity.EXTRA_MODE, mode);
        // setup runs create, start and resume, so the views can be found with findViewById when
        // this returns.
        return Robolectric.buildActivity(GroupPickerActivity.class, intent).setup().get();
    }

    /** The job's own code stops where the hidden helper is reached: the frame of that file and method is on the stack. */
    private static void assertStopsAt(Throwable thrown, String className, String method) {
        // Unlike the file-and-line check in SettingsScreensTest, this one matches class and method
        // name, at any depth of the stack.
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (frame.getClassName().equals("app.ui." + className) && frame.getMethodName().equals(method)) {
                return;
            }
        }
        throw new AssertionError("not stopped in " + className + "." + method, thrown);
    }

    @Test
    public void phoneNumberIsFormattedWhileTypingAndBackspaceInTheEmptyFieldGoesToTheDialCode() {
        GroupPickerActivity activity = open(1);
        EditText code = activity.findViewById(R.id.tv_country_code);
        BackspaceEditText number = activity.findViewById(R.id.tv_phone_number);
        // With the dial code the screen opens with, ten digits are grouped with dashes; after the
        // code changes to +44, the same field groups a number with a space instead.
        number.setText("2015550123");
        assertEquals("201-555-0123", number.getText().toString());
        code.setText("+44");
        number.setText("7911123456");
        assertEquals("7911 123456", number.getText().toString());

        number.setText("");
        // Backspace in the empty number field is expected to return false, move focus to the code
        // field and put its cursor after the three characters of +44.
        assertFalse(number.onCreateInputConnection(new EditorInfo()).sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL)));
        assertTrue(code.hasFocus());
        assertEquals(3, code.getSelectionStart());
    }

    @Test
    public void anInvalidPhoneNumberShowsTheErrorAndAValidOneIsKept() {
        GroupPickerActivity activity = open(1);
        TextView number = activity.findViewById(R.id.tv_phone_number);
        // Two digits are rejected with a dialog; a full number is then kept on the fragment in
        // international form, with the dial code in front.
        number.setText("12");
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        assertNotNull(ShadowDialog.getLatestDialog());
        number.setText("2015550123");
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        PhoneSignInFragment fragment = (PhoneSignInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertEquals("+12015550123", fragment.phone);
    }

    @Test
    public void theCountryListOpensWithItsSearchAndItsLoaderStopsAtTheHiddenStrings() {
        GroupPickerActivity activity = open(1);
        activity.findViewById(R.id.button_country).performClick();
        ShadowLooper.idleMainLooper();
        CountrySelectionFragment list = (CountrySelectionFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        assertNotNull(list.getView().findViewById(R.id.country_search));
        // Loader id 0 is the country list's loader; running loadInBackground directly on the test
        // thread is expected to throw inside its decodeText method.
        CountryListLoader loader = (CountryListLoader) LoaderManager.getInstance(list).<Object>getLoader(0);
        try {
            loader.loadInBackground();
            // fail is reached only if loading does not throw.
            fail();
        } catch (ArrayIndexOutOfBoundsException hidden) {
            assertStopsAt(hidden, "CountryListLoader", "decodeText");
        }
    }

    @Test
    public void emailSignInStopsAtTheHiddenThemeLookup() {
        try {
            open(2);
            fail();
        } catch (UnsupportedOperationException hidden) {
            assertStopsAt(hidden, "EmailSignInFragment", "onCreateView");
        }
    }

    @Test
    public void theStartAnswerOpensTheCodeEntryWhichStopsAtTheHiddenThemeLookup() {
        GroupPickerActivity activity = open(1);
        // Binding this callback lets the test complete the start request by hand instead of
        // waiting for a server.
        Callbacks2<LoginResponse> start = new Callbacks2<>();
        activity.bindRequest(start);
        try {
            // Completing with a transaction id and the code method opens the code entry, whose
            // view throws when the looper runs the pending fragment work.
            start.complete(new LoginResponse("tx-1", LoginMethod.CODE));
            ShadowLooper.idleMainLooper();
            fail();
        } catch (UnsupportedOperationException hidden) {
            assertStopsAt(hidden, "ValidateCodeFragment", "onCreateView");
        }
        // The transaction id is kept as accountName even though the code entry never showed.
        assertEquals("tx-1", activity.accountName);
    }

    @Test
    public void aRightCodeStartsTheAppAndAWrongOneShowsTheError() {
        GroupPickerActivity activity = open(1);
        Callbacks2<Boolean> wrong = new Callbacks2<>();
        // A failed check shows an error dialog and leaves the screen open; a successful one starts
        // the main activity and finishes this one.
        activity.fetchGroups(wrong, "11111");
        wrong.fail(new Exception("PHONE_CODE_INVALID"));
        Dialog error = ShadowDialog.getLatestDialog();
        assertTrue(error.isShowing());
        assertFalse(activity.isFinishing());

        Callbacks2<Boolean> right = new Callbacks2<>();
        activity.fetchGroups(right, "12345");
        right.complete(Boolean.TRUE);
        assertEquals("com.talnovex.android.MainActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theTermsLinkStopsAtTheHiddenTermsConfig() {
        GroupPickerActivity activity = open(1);
        PhoneSignInFragment host = (PhoneSignInFragment) activity.getSupportFragmentManager().findFragmentById(R.id.content_frame);
        ValidateCodeFragment owner = new ValidateCodeFragment();
        owner.setArguments(new android.os.Bundle());
        try {
            activity.getSupportFragmentManager().beginTransaction().add(owner, "terms").commitNow();
        } catch (UnsupportedOperationException hiddenTheme) {
            // the code screen's own view stops at its theme lookup; the terms links need only its context
        }
        View view = host.getView();
        try {
            // The span forwards the click to the listener, which is expected to throw inside
            // AuthTermsTextBase.invokeTermsConfig.
            new ClickSpan2(new TosLinkClickListener(owner)).onClick(view);
            fail();
        } catch (UnsupportedOperationException hidden) {
            assertStopsAt(hidden, "AuthTermsTextBase", "invokeTermsConfig");
        }
    }

    @Test
    public void theEmailFieldPutsTheCursorOnADashPastTheStartOrElseAtTheEnd() {
        EditText email = new EditText(open(1));
        email.setText("ann-lee@example.org");
        // When there is a dash after the first character, the cursor goes onto the dash, index 3
        // here. A leading dash does not count, so the second text puts the cursor at its end,
        // index 16, the text's length.
        new SelectDashRunnable(email).run();
        assertEquals(3, email.getSelectionStart());
        email.setText("-ann@example.org");
        new SelectDashRunnable(email).run();
        assertEquals(16, email.getSelectionStart());
    }
}
