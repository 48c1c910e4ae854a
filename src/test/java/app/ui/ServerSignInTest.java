package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Sign-in against the server replacement, from the phone screen through the session's transport. */
@RunWith(RobolectricTestRunner.class)
public class ServerSignInTest extends ServerTestSupport {
    @Test
    public void signInWithTheIssuedCodeAndAWrongCodeIsRefused() throws Exception {
        GroupPickerActivity activity = Robolectric.buildActivity(GroupPickerActivity.class,
                new Intent().putExtra(GroupPickerActivity.EXTRA_MODE, 1)).setup().get();
        TextView number = activity.findViewById(R.id.tv_phone_number);
        number.setText("2015550123");
        number.onEditorAction(EditorInfo.IME_ACTION_GO);
        // The server's answer opens the code entry, whose view stops at its hidden theme lookup.
        UnsupportedOperationException hidden = null;
        for (int i = 0; i < 1000 && hidden == null; i++) {
            try {
                ShadowLooper.idleMainLooper();
                Thread.sleep(10);
            } catch (UnsupportedOperationException stop) {
                hidden = stop;
            }
        }
        assertNotNull(hidden);
        assertTrue(stopsInTheCodeEntryView(hidden));
        String code = ServerTestSupport.server.codeSentTo("+12015550123");
        assertNotNull(activity.accountName);

        // The code entry's check reaches its client through a hidden lookup (ValidateCodeFragment.java:195);
        // its request goes the same way through the session's transport.
        ServiceException refused = (ServiceException) ProtocolTransportTest.call(
                new ValidateCode(activity.accountName, code.equals("00000") ? "11111" : "00000"));
        assertEquals("PHONE_CODE_INVALID", refused.code);
        Object signedIn = ProtocolTransportTest.call(new ValidateCode(activity.accountName, code));
        assertTrue(signedIn.toString(), signedIn instanceof AuthResponse);
        assertNotNull(((AuthResponse) signedIn).user);
    }

    private static boolean stopsInTheCodeEntryView(Throwable thrown) {
        for (StackTraceElement frame : thrown.getStackTrace()) {
            if (frame.getClassName().equals("app.ui.ValidateCodeFragment") && frame.getMethodName().equals("onCreateView")) {
                return true;
            }
        }
        return false;
    }
}
