/*
 * Screen where the user types a verification code sent to a phone number or email address.
 * onCreateView reads verifyType and the contact value from the fragment arguments, colours the
 * views from a ThemeColors object fetched by reflection, builds the hint text and wires the
 * listeners. The Go key calls verifyCode, which gets an AuthClient the same reflective way and
 * hands its request result to the host's fetchGroups. showChangeDialog offers a yes/cancel choice
 * through ChangeConfirmListener and CancelListener. The host activity must be a
 * GroupPickerActivity, because several paths cast getActivity() to it.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

public class ValidateCodeFragment extends AuthTermsTextBase {
    /**
     * Selects the branch of decode that runs; while it is true, the byte branch is taken and the
     * other arguments are ignored.
     */
    private static boolean useBytes = true;
    /**
     * Subtracted from every alphabet entry that decode looks up.
     */
    private static int shift = 53;
    private static boolean useChars = true;
    /**
     * Lookup table that decode indexes with each input entry adjusted by the offset.
     */
    private static char[] alphabet = new char[]{};
    private static final String TAG = ValidateCodeFragment.class.getSimpleName();
    private KeyboardHelper inputHelper;
    private EditText codeInput;
    /**
     * Package-private so ChangeConfirmListener can read it. It is set in onCreateView, and if the
     * argument is absent, getString gives null and the later equals calls throw.
     */
    String verifyType;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The whole body is wrapped so that checked exceptions from the reflective calls leave the
        // method unchecked through sneakyThrow.
        try {
            verifyType = getArguments().getString(decode(null, new byte[]{}, 127, null).intern());
            inputHelper = new KeyboardHelper(getActivity());
            View view = inflater.inflate(R.layout.fragment_validate_code, container, false);

            // The theme holder is looked up by reflection on a class resolved at runtime
            Object config;
            // Invokes a static no-argument method on the resolved class; the returned object is
            // the target for the getField read below.
            try {
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                // InvocationTargetException carries the invoked method's own exception as its
                // cause, so that cause is rethrown; failures without a cause, such as a lookup
                // error, are rethrown unchanged.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The field value is cast to ThemeColors, and its dividerColor becomes the root view's
            // background.
            view.setBackgroundColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getField("")
                    .get(config)).dividerColor);

            TextView mButtonConfirmSmsCode = (TextView) view.findViewById(R.id.button_confirm_sms_code_text);
            mButtonConfirmSmsCode.setTypeface(Typefaces.defaultTypeface());
            try {
                // The lookup is repeated before each colour read instead of reusing config, so
                // each read uses whatever the static method returns at that moment.
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            mButtonConfirmSmsCode.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(config)).bubbleRadius);
            try {
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The button background is a drawable that ParsedText builds from the theme's
            // textColor.
            mButtonConfirmSmsCode.setBackgroundDrawable(ParsedText.createDrawable(((ThemeColors) ((Class) ClassResolver
                    .resolve(4, 0, '\u7425')).getField("").get(config)).textColor, getActivity()));

            ((TextView) view.findViewById(R.id.button_edit_phone)).setTypeface(Typefaces.defaultTypeface());
            // The same view is found again here and later as a Button; all three references name
            // one widget.
            TextView mButtonEditPhone = (TextView) view.findViewById(R.id.button_edit_phone);
            try {
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            mButtonEditPhone.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(config)).textColor);

            TextView sendHint = (TextView) view.findViewById(R.id.sendHint);
            try {
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            sendHint.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(config)).bubbleGlow);

            // Defaults to an empty string when missing. In the email branch this value is shown as
            // the address.
            final String phone = getArguments().getString(decode(null, new byte[]{}, 127, null).intern(), "");

            // Chooses the hint text from verifyType: the first value formats a phone number, the
            // second inserts the raw value as an email, and any other value keeps the layout's
            // text.
            if (verifyType.equals(decode(null, new byte[]{}, 127, null).intern())) {
                String formatted = decode(null, new byte[]{}, 127, null).intern() + phone;
                try {
                    // With a null default region, parsing succeeds only for international input
                    // with a leading plus. On failure the error is logged and the unformatted
                    // concatenation is shown.
                    Phonenumber.PhoneNumber phoneNumber = PhoneNumberUtil.getInstance().parse(formatted, null);
                    // The INTERNATIONAL format adds spacing and separators; for example,
                    // +16502530000 becomes +1 650-253-0000.
                    formatted = PhoneNumberUtil.getInstance().format(phoneNumber, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
                } catch (NumberParseException ex) {
                    Logger.error(TAG, ex);
                }
                Spanned spannedPhone = null;
                // API 24 and later needs the flags overload; both paths use legacy HTML parsing.
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                    // A placeholder in the resource string is replaced by the value wrapped in
                    // decoded prefix and suffix text, and the result is then parsed as HTML.
                    spannedPhone = Html.fromHtml(getString(R.string.auth_code_phone_hint).replace(
                            decode(null, new byte[]{}, 127, null).intern(),
                            decode(null, new byte[]{}, 127, null).intern() + formatted
                                    + decode(null, new byte[]{}, 127, null).intern()), Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spannedPhone = Html.fromHtml(getString(R.string.auth_code_phone_hint).replace(
                            decode(null, new byte[]{}, 127, null).intern(),
                            decode(null, new byte[]{}, 127, null).intern() + formatted
                                    + decode(null, new byte[]{}, 127, null).intern()));
                }
                sendHint.setText(spannedPhone);
            } else if (verifyType.equals(decode(null, new byte[]{}, 127, null).intern())) {
                Spanned spannedEmail = null;
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
                    spannedEmail = Html.fromHtml(
                            getString(R.string.auth_code_email_hint).replace(
                                    decode(null, new byte[]{}, 127, null).intern(),
                                    decode(null, new byte[]{}, 127, null).intern() + phone
                                            + decode(null, new byte[]{}, 127, null).intern()),
                            Html.FROM_HTML_MODE_LEGACY);
                } else {
                    spannedEmail = Html.fromHtml(
                            getString(R.string.auth_code_email_hint).replace(
                                    decode(null, new byte[]{}, 127, null).intern(),
                                    decode(null, new byte[]{}, 127, null).intern() + phone
                                            + decode(null, new byte[]{}, 127, null).intern()));
                }
                sendHint.setText(spannedEmail);
            }

            codeInput = (EditText) view.findViewById(R.id.et_sms_code_enter);
            try {
                config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            codeInput.setTextColor(((ThemeColors) ((Class) ClassResolver.resolve(4, 0, '\u7425'))
                    .getField("").get(config)).inputColor);
            codeInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    // Only the Go action submits the code and consumes the event; other actions
                    // return false, so default handling continues.
                    if (actionId == EditorInfo.IME_ACTION_GO) {
                        verifyCode();
                        return true;
                    }
                    return false;
                }
            });
            // The field is pre-filled from the host's pendingValue.
            codeInput.setText(((GroupPickerActivity) getActivity()).pendingValue);

            view.findViewById(R.id.button_confirm_sms_code).setOnClickListener(
                    new ClickDelegate(new ActionClickListener(this)));
            Button editButton = (Button) view.findViewById(R.id.button_edit_phone);
            // For this verifyType the edit button reads as a wrong-email option; otherwise the
            // layout's label stays.
            if (verifyType.equals(decode(null, new byte[]{}, 127, null).intern())) {
                editButton.setText(getString(R.string.auth_code_wrong_email));
            }
            view.findViewById(R.id.button_edit_phone).setOnClickListener(
                    new ClickDelegate(new CancelClickListener3(this)));

            View divider1 = view.findViewById(R.id.divider);
            // The divider colour comes from the inherited theme field, not from the reflective
            // lookup.
            divider1.setBackgroundColor(theme.bubbleShadow);
            return view;
        } catch (Throwable undeclared) {
            // sneakyThrow never returns; the throw keyword only meets Java's rule that the method
            // must return or throw.
            throw sneakyThrow(undeclared);
        }
    }

    void verifyCode() {
        try {
            // The input is trimmed first, so empty or whitespace-only input does nothing.
            String password = codeInput.getText().toString().trim();
            if (password.length() > 0) {
                GroupPickerActivity host = (GroupPickerActivity) getActivity();
                Object config;
                try {
                    // Two steps: the static method yields the config object, and a second
                    // no-argument method invoked on that object returns the AuthClient.
                    config = ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                AuthClient client;
                try {
                    client = (AuthClient) ((Class) ClassResolver.resolve(4, 0, '\u7425')).getMethod("", null)
                            .invoke(config, null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // The client's request is built from the password and the host's accountName, then
                // passed to fetchGroups together with the password.
                host.fetchGroups(client.request(password, host.accountName), password);
            }
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    void showChangeDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        int message;
        // One verifyType value shows the email-change message; every other value, including
        // unknown ones, shows the phone text.
        if (verifyType.equals(decode(null, new byte[]{}, 127, null).intern())) {
            message = R.string.auth_code_email_change;
        } else {
            message = R.string.auth_code_phone_change;
        }
        // show() returns the AlertDialog, so touch-outside cancelling is enabled after the dialog
        // is displayed.
        builder.setMessage(message).setPositiveButton(R.string.auth_code_change_yes, new ChangeConfirmListener(this))
                .setNegativeButton(R.string.dialog_cancel, new CancelListener(this)).show()
                .setCanceledOnTouchOutside(true);
    }


    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.auth_code_title);
        // The keyboard is hidden first; InputFocusTask is then posted to the input view and runs
        // on the UI thread 1000 ms later.
        inputHelper.hideKeyboard(codeInput, true);
        EditText input = codeInput;
        input.postDelayed(new InputFocusTask(input), 1000L);
    }

    @Override
    public void onStop() {
        // Only delegates to the superclass.
        super.onStop();
    }

    // Restores an obfuscated string: entries are read in reverse order and mapped through the alphabet
    private static String decode(int[] codes, byte[] bytes, int offset, char[] chars) {
        // Entries are read last to first, so result[i] comes from entry length-1-i. For example,
        // with shift 53, a looked-up entry of 102 yields character 49.
        char[] table = alphabet;
        int delta = shift;
        if (useBytes) {
            int length = bytes.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                // The byte branch adds the offset to each byte before indexing, while the char and
                // int branches subtract it.
                result[i] = (char) (table[bytes[length - 1 - i] + offset] - delta);
            }
            return new String(result);
        }
        if (useChars) {
            int length = chars.length;
            char[] result = new char[length];
            for (int i = 0; i < length; i++) {
                result[i] = (char) (table[chars[length - 1 - i] - offset] - delta);
            }
            return new String(result);
        }
        int length = codes.length;
        char[] result = new char[length];
        for (int i = 0; i < length; i++) {
            result[i] = (char) (table[codes[length - 1 - i] - offset] - delta);
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked throwable escape undeclared, because callers infer T
        // as an unchecked type.
        throw (T) thrown;
    }
}
