/*
 * Builds the security settings screen. onCreateView inflates the layout, colors its views from a
 * ThemeColors object obtained by reflection, wires the click listeners and starts
 * loadAuthorizedDevices. That request reports to SettingsDialogOwner, which fills authItemsLayout
 * or puts an error into loadingText, reaching both fields through access$1300 and access$1400. The
 * static access methods are entry points for the listener and callback classes: they reload the
 * list, open the last-seen and terminate-all dialogs, start the terminate-all request and store a
 * chosen privacy value.
 */
package app.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

public final class EncryptionSettingsFragment extends ProgressFragment {
    /**
     * Key passed to CharArrayDecoder.decode and mixed into every char after the prefix in
     * decodeString.
     */
    private static long xorKey = -3890345240393971613L;
    /**
     * Set in onCreateView and read by SettingsDialogOwner through access$1300; it holds one
     * inflated row per session.
     */
    LinearLayout authItemsLayout;
    /**
     * Serves as both the loading indicator and the error message, and is set in onCreateView
     * before loadAuthorizedDevices first uses it.
     */
    TextView loadingText;
    // state counters stepped on every call; their parity selects the live branches
    static int counterB = 0;
    static int counterA = 1;

    public EncryptionSettingsFragment() {
    }

    /**
     * Reloads the device list. AuthRemoveCallback and TerminateCallback call it after a terminate
     * request ends, whether the request succeeded or failed.
     */
    static void access$1200(EncryptionSettingsFragment fragment) {
        int i = counterB + 99;
        counterA = i % 128;
        if (i % 2 == 0) {
            fragment.loadAuthorizedDevices();
            int length = ((Object[]) null).length;
        } else {
            fragment.loadAuthorizedDevices();
        }
        int i2 = counterA + 59;
        counterB = i2 % 128;
        if (i2 % 2 != 0) {
            int junk = 21 / 0;
        }
    }

    /**
     * Gives SettingsDialogOwner access to authItemsLayout, which it clears and then fills with one
     * row per session.
     */
    static LinearLayout access$1300(EncryptionSettingsFragment fragment) {
        int i = counterB + 1;
        counterA = i % 128;
        LinearLayout layout;
        if (i % 2 == 0) {
            layout = fragment.authItemsLayout;
            int junk = 79 / 0;
        } else {
            layout = fragment.authItemsLayout;
        }
        int i2 = counterA + 89;
        counterB = i2 % 128;
        return layout;
    }

    /**
     * Gives SettingsDialogOwner access to loadingText, which it hides on success and turns into an
     * error message on failure.
     */
    static TextView access$1400(EncryptionSettingsFragment fragment) {
        int i = counterA + 55;
        counterB = i % 128;
        TextView view;
        if (i % 2 != 0) {
            view = fragment.loadingText;
            int junk = 23 / 0;
        } else {
            view = fragment.loadingText;
        }
        int i2 = counterB + 1;
        counterA = i2 % 128;
        return view;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any Throwable, including checked reflection exceptions, reaches the outer catch and is
        // rethrown unchanged by rethrow.
        try {
            View view = inflater.inflate(R.layout.fr_settings_encryption, container, false);
            Object app;
            try {
                // Calls a no-argument static method on the class returned by
                // ChatPuzzler.callCharMethod; the result is the object whose field, read below, is
                // cast to ThemeColors. The same lookup repeats before every colored view.
                app = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // A reflective call wraps the callee's exception, so its cause is thrown when
                // present; otherwise the lookup error itself is thrown.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The root takes dividerColor directly. big_divider below gets the same color passed
            // through ThemeColors.scaleColor with factor 0.9375, which is 15/16.
            view.setBackgroundColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(app)).dividerColor);
            View divider = view.findViewById(R.id.big_divider);
            Object dividerApp;
            try {
                dividerApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            divider.setBackgroundColor(ThemeColors.scaleColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(dividerApp)).dividerColor, 0.9375));
            TextView view2 = (TextView) view.findViewById(R.id.security_settings_title);
            Object titleApp;
            try {
                titleApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            view2.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(titleApp)).textColor);
            // Kept in a field because loadAuthorizedDevices and the result callback update it
            // later.
            this.loadingText = (TextView) view.findViewById(R.id.loading);
            TextView textView = this.loadingText;
            Object loadingApp;
            try {
                loadingApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            textView.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(loadingApp)).bubbleInset);
            // 8 is View.GONE; the view stays hidden until loadAuthorizedDevices shows it.
            this.loadingText.setVisibility(8);
            this.loadingText.setOnClickListener(new FirstActionListener(this));
            // Must be assigned before loadAuthorizedDevices runs below, because its callback fills
            // this layout.
            this.authItemsLayout = (LinearLayout) view.findViewById(R.id.authItems);
            TextView textView2 = (TextView) view.findViewById(R.id.settings_last_seen_title);
            Object lastSeenTitleApp;
            try {
                lastSeenTitleApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            textView2.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(lastSeenTitleApp)).bubbleInset);
            TextView hintView = (TextView) view.findViewById(R.id.settings_last_seen_hint);
            Object lastSeenHintApp;
            try {
                lastSeenHintApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            hintView.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(lastSeenHintApp)).bubbleGlow);
            // The last-seen and terminate-all rows get their click handling from these listener
            // classes.
            view.findViewById(R.id.lastSeen).setOnClickListener(new SecondActionListener(this));
            view.findViewById(R.id.terminateSessions).setOnClickListener(new ThirdActionListener(this));
            TextView view3 = (TextView) view.findViewById(R.id.settings_terminate_sessions_title);
            Object terminateTitleApp;
            try {
                terminateTitleApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            view3.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(terminateTitleApp)).bubbleInset);
            TextView view4 = (TextView) view.findViewById(R.id.settings_terminate_sessions_hint);
            Object terminateHintApp;
            try {
                terminateHintApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            view4.setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(terminateHintApp)).bubbleGlow);
            // Runs last, after both fields the result callback uses have been set.
            loadAuthorizedDevices();
            int i = counterB + 21;
            counterA = i % 128;
            return view;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Puts loadingText into its loading state, then fetches the sessions with DeviceListRequest.
     * The result goes to SettingsDialogOwner, which either replaces the loading text with rows or
     * turns it into an error message. Called from onCreateView and from the access methods after a
     * termination.
     */
    final void loadAuthorizedDevices() {
        try {
            // The text is reset on every call because a failed earlier load leaves the error
            // message in place.
            this.loadingText.setText(R.string.security_authorized_loading);
            this.loadingText.setClickable(true);
            ViewUtils.show(this.loadingText, false);
            Object app;
            try {
                // The first invoke yields an object; the second, invoked on that object, yields
                // the AccountSession used for requests. The static methods below follow the same
                // pattern.
                app = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponent;
            try {
                appComponent = (AccountSession) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Asynchronous: this method returns before the list arrives, and SettingsDialogOwner
            // handles both outcomes.
            new DeviceListRequest(appComponent).execute(new SettingsDialogOwner(this));
            int i = counterB + 107;
            counterA = i % 128;
            if (i % 2 != 0) {
                return;
            }
            ((EncryptionSettingsFragment) null).superHashCode();
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Another entry point that reloads the device list, like access$1200.
     */
    static void access$1500(EncryptionSettingsFragment fragment) {
        int i = counterB + 73;
        counterA = i % 128;
        if (i % 2 != 0) {
            fragment.loadAuthorizedDevices();
        } else {
            fragment.loadAuthorizedDevices();
            int length = ((Object[]) null).length;
        }
        int i2 = counterA + 57;
        counterB = i2 % 128;
    }

    /**
     * Shows the last-seen privacy chooser. values and labels are parallel arrays: the label at
     * index k stands for the stored value at index k, so both must keep the same order and length.
     */
    static void access$1600(EncryptionSettingsFragment fragment) {
        try {
            String[] values = {decodeString(new char[]{}).intern(),
                    decodeString(new char[]{}).intern(),
                    decodeString(new char[]{}).intern()};
            String[] labels = {fragment.getString(R.string.security_last_seen_everybody),
                    fragment.getString(R.string.security_last_seen_contacts),
                    fragment.getString(R.string.security_last_seen_nobody)};
            List list = Arrays.asList(values);
            Object app;
            try {
                app = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponent;
            try {
                appComponent = (AccountSession) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The current setting selects the checked row. If it matches none of the three values,
            // indexOf returns -1 and the dialog opens with no row checked.
            int indexOf = list.indexOf(appComponent.getLastSeenPrivacy());
            // OK and Cancel have no listeners and only close the dialog; the choice itself is
            // applied through LastSeenChoiceListener.
            new AlertDialog.Builder(fragment.getActivity()).setTitle(R.string.security_last_seen_title)
                    .setSingleChoiceItems(labels, indexOf, new LastSeenChoiceListener(values))
                    .setNegativeButton(R.string.dialog_cancel, null)
                    .setPositiveButton(R.string.dialog_ok, null).show();
            int i = counterB + 15;
            counterA = i % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Asks for confirmation before terminating the sessions. Only the yes button has a listener,
     * and a tap outside closes the dialog just like no.
     */
    static void access$1700(EncryptionSettingsFragment fragment) {
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.security_terminate_message)
                .setPositiveButton(R.string.dialog_yes, new TerminateSessionsClickListener(fragment))
                .setNegativeButton(R.string.dialog_no, null).show()
                .setCanceledOnTouchOutside(true);
        int i = counterB + 105;
        counterA = i % 128;
    }

    /**
     * Sends TerminateAllSessionsRequest under the fragment's progress display, using the common
     * progress text. AuthRemoveCallback then reloads the list and shows a toast on failure.
     */
    static void access$1800(EncryptionSettingsFragment fragment) {
        try {
            Object app;
            try {
                app = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponent;
            try {
                appComponent = (AccountSession) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            fragment.showProgressWithCallback(new TerminateAllSessionsRequest(appComponent), R.string.progress_common, new AuthRemoveCallback(fragment));
            int i = counterB + 23;
            counterA = i % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    /**
     * Stores the picked privacy value: which is the tapped row index and must be 0 to 2 to index
     * values. The dialog is dismissed right away, so a tap takes effect without pressing OK.
     */
    static void access$1900(String[] values, DialogInterface dialog, int which) {
        try {
            int i = counterB + 45;
            counterA = i % 128;
            Object app;
            try {
                app = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            AccountSession appComponent;
            try {
                appComponent = (AccountSession) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(app, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            appComponent.setLastSeenPrivacy(values[which]);
            dialog.dismiss();
            int i2 = counterA + 39;
            counterB = i2 % 128;
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }

    // decodes an encrypted string literal; the first four chars are the key prefix
    private static String decodeString(char[] chars) {
        // The output of CharArrayDecoder.decode is then unmixed in place. Each char from index 4
        // on is xored with the prefix char at i % 4 and with (i - 4) * xorKey, truncated to 16
        // bits. For i = 6 that is result[6] ^ result[2] ^ 2 * xorKey.
        char result[] = CharArrayDecoder.decode(xorKey, chars);
        int c = counterA + 95;
        counterB = c % 128;
        for (int i = 4; i < result.length; i++) {
            int step = counterA + 67;
            counterB = step % 128;
            result[i] = (char) (result[i] ^ result[i % 4] ^ (i - 4) * xorKey);
        }
        // Only the chars after the four-char prefix make up the returned string.
        return new String(result, 4, result.length - 4);
    }

    /**
     * The generic cast is erased, so the original Throwable, checked or not, is thrown without
     * wrapping. The RuntimeException return type only lets callers write throw rethrow(th); the
     * method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private int superHashCode() {
        return super.hashCode();
    }
}
