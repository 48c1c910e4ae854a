/*
 * Receives the result of the DeviceListRequest that
 * EncryptionSettingsFragment.loadAuthorizedDevices starts and turns it into the session list. On
 * success it clears the fragment's authItemsLayout, sorts a copy of the sessions and adds one row
 * per session, with a click listener on each row except the current device. On failure it shows an
 * error in loadingText. The static access methods serve the rows: one asks for confirmation with
 * the device name in the message, another sends TerminateSessionRequest, whose TerminateCallback
 * reloads the list.
 */
package app.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class SettingsDialogOwner implements AsyncHelper.ResultCallback {
    /**
     * Mixed into each char by decodeString after being multiplied by the char index.
     */
    private static long xorKey = 1863844601665449455L;
    /**
     * Char table that decodeString reads from, starting at the given offset.
     */
    private static char[] xorKey2 = {};
    /**
     * TerminateCallback reaches the fragment through this field.
     */
    final EncryptionSettingsFragment fragment;
    // state counters stepped on every call; their parity selects the live branches
    static int counterD = 0;
    static int counterC = 1;

    SettingsDialogOwner(EncryptionSettingsFragment parent) {
        this.fragment = parent;
    }

    /**
     * result must be a List of DialogTarget. Each element is cast during iteration, so any other
     * element type throws a ClassCastException, which chew rethrows.
     */
    @Override
    public final void onSuccess(Object result) {
        try {
            List devices = (List) result;
            ViewUtils.hide(EncryptionSettingsFragment.access$1400(this.fragment), false);
            // Clearing first makes a reload replace the old rows instead of appending to them.
            EncryptionSettingsFragment.access$1300(this.fragment).removeAllViews();
            // Sorting a copy leaves the request's list untouched, and it also works when that list
            // cannot be modified.
            List devicesSorted = new ArrayList(devices);
            Collections.sort(devicesSorted, DeviceComparator.comparator);
            Iterator iterator = devicesSorted.iterator();
            while (iterator.hasNext()) {
                DialogTarget device = (DialogTarget) iterator.next();
                // Once the fragment has no activity there is nothing to inflate with, so the loop
                // stops and the remaining sessions are not shown.
                if (this.fragment.getActivity() != null) {
                    int i = counterC + 47;
                    counterD = i % 128;
                    // The row is inflated from adapter_auth with authItemsLayout as its parent,
                    // and it is added to that layout at the end of the iteration.
                    View view;
                    if (i % 2 != 0) {
                        view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_auth, EncryptionSettingsFragment.access$1300(this.fragment), true);
                    } else {
                        view = this.fragment.getActivity().getLayoutInflater().inflate(R.layout.adapter_auth, EncryptionSettingsFragment.access$1300(this.fragment), false);
                    }
                    boolean isThisDevice = device.deviceType == DeviceType.THISDEVICE;
                    if (isThisDevice) {
                        int i2 = counterD + 41;
                        counterC = i2 % 128;
                    }
                    StringBuilder prefix = new StringBuilder();
                    String title;
                    if (isThisDevice) {
                        int i3 = counterD + 67;
                        counterC = i3 % 128;
                        // The current device's name is prefixed with security_this_title; other
                        // devices show the bare device name.
                        title = this.fragment.getString(R.string.security_this_title);
                    } else {
                        title = "";
                    }
                    String deviceName = prefix.append(title).append(device.deviceName).toString();
                    TextView dateView = (TextView) view.findViewById(R.id.date);
                    Object dateApp;
                    try {
                        dateApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    AccountSession appComponent;
                    try {
                        appComponent = (AccountSession) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(dateApp, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    // time holds seconds, and multiplying by 1000L turns it into milliseconds in
                    // long arithmetic. So 1,700,000,000 becomes 1,700,000,000,000 instead of
                    // overflowing int's limit of 2,147,483,647.
                    dateView.setText(appComponent.getDateFormatter().format(device.time * 1000L));
                    Object dateColorApp;
                    try {
                        dateColorApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((TextView) view.findViewById(R.id.date)).setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(dateColorApp)).bubbleGlow);
                    ((TextView) view.findViewById(R.id.appTitle)).setText(device.appTitle);
                    Object appTitleApp;
                    try {
                        appTitleApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((TextView) view.findViewById(R.id.appTitle)).setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(appTitleApp)).bubbleGlow);
                    ((TextView) view.findViewById(R.id.deviceTitle)).setText(deviceName);
                    Object deviceTitleApp;
                    try {
                        deviceTitleApp = ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    ((TextView) view.findViewById(R.id.deviceTitle)).setTextColor(((ThemeColors) ((Class) ChatPuzzler.callCharMethod(4, 0, '\u7425')).getField("").get(deviceTitleApp)).bubbleInset);
                    // the current device cannot be terminated from its own list entry
                    if (!isThisDevice) {
                        view.setOnClickListener(new DeviceClickListener(this, device));
                    }
                    // The row is added last, after its text, colors and listener are set.
                    EncryptionSettingsFragment.access$1300(this.fragment).addView(view);
                } else {
                    break;
                }
            }
        } catch (Throwable th) {
            throw chew(th);
        }
    }

    /**
     * Leaves authItemsLayout as it is and turns loadingText into a visible, clickable error
     * message.
     */
    @Override
    public final void onError(Exception result) {
        int i = counterC + 87;
        counterD = i % 128;
        EncryptionSettingsFragment.access$1400(this.fragment).setText(R.string.security_toast_unable_to_load);
        EncryptionSettingsFragment.access$1400(this.fragment).setClickable(true);
        ViewUtils.show(EncryptionSettingsFragment.access$1400(this.fragment), false);
        int i2 = counterD + 99;
        counterC = i2 % 128;
    }

    // orders sessions by time, newest first
    static int access$1200(DialogTarget first, DialogTarget second) {
        // Works as a compare function: the difference is positive when second is newer. With
        // first.time 100 and second.time 250 the result is 150, so first sorts after second.
        int i = counterD + 47;
        counterC = i % 128;
        int result;
        if (i % 2 == 0) {
            result = second.time >> first.time;
        } else {
            result = second.time - first.time;
        }
        int i2 = counterC + 109;
        counterD = i2 % 128;
        return result;
    }

    /**
     * Same unchecked rethrow as in the fragment: the original Throwable propagates unwrapped, and
     * the method never returns.
     */
    private static <T extends Throwable> RuntimeException chew(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * Shows the confirmation for terminating one session. The placeholder produced by
     * decodeString(0, 8, ...) in the message text is replaced with the device's name, and only the
     * yes button acts, through ConfirmClickListener4.
     */
    static void access$1300(SettingsDialogOwner parent, DialogTarget t) {
        String deviceName = t.deviceName;
        new AlertDialog.Builder(parent.fragment.getActivity()).setMessage(parent.fragment.getString(R.string.security_terminate_this_message).replace(decodeString(0, 8, '\uf7ba').intern(), deviceName)).setPositiveButton(R.string.dialog_yes, new ConfirmClickListener4(parent, t)).setNegativeButton(R.string.dialog_no, null).show().setCanceledOnTouchOutside(true);
        int i = counterD + 69;
        counterC = i % 128;
    }

    /**
     * Sends TerminateSessionRequest for this session's id under the fragment's progress display;
     * TerminateCallback then reloads the list whatever the outcome.
     */
    static void access$1400(SettingsDialogOwner parent, DialogTarget t) {
        try {
            ProgressFragment fragment = parent.fragment;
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
            int sessionId = t.sessionId;
            fragment.showProgressWithCallback(new TerminateSessionRequest(appComponent, sessionId), R.string.progress_common, new TerminateCallback(parent));
            int i = counterC + 43;
            counterD = i % 128;
        } catch (Throwable th) {
            throw chew(th);
        }
    }

    // decodes an encrypted string literal from the shared char table
    static String decodeString(int offset, int length, char w) {
        // Each output char is the table char at offset + index, xored with index * xorKey and with
        // w, truncated to 16 bits. For index 3 that is xorKey2[offset + 3] ^ 3 * xorKey ^ w.
        // offset + length must stay within xorKey2.
        int i = counterC + 19;
        counterD = i % 128;
        char[] baos = new char[length];
        int index = 0;
        while (index < length) {
            int step = counterC + 93;
            counterD = step % 128;
            if (step % 2 != 0) {
                baos[index] = (char) (xorKey2[offset >> index] % (index | xorKey) ^ w);
                index += 60;
            } else {
                baos[index] = (char) (xorKey2[offset + index] ^ index * xorKey ^ w);
                index++;
            }
        }
        return new String(baos);
    }
}
