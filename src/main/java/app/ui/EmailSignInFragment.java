/*
 * Builds and runs the email sign-in screen. onCreateView inflates the layout, colors each view
 * from the current theme, prefills the address from preferences and attaches listeners.
 * submitEmail checks the entry, saves it, creates a login request and passes the mode, address and
 * request to the hosting GroupPickerActivity. Theme, session and flag values come from one shared
 * holder, looked up by reflection on every call.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

public final class EmailSignInFragment extends AuthTermsTextBase {

    private EditText emailInput;
    private String email;
    private KeyboardHelper focusHelper;
    /**
     * XORed into every decoded char along with the position times the key char; the long result is
     * cast down, so only its low 16 bits reach each char.
     */
    private static long charKey = 7485057696742471101L;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle bundle) {
        View view = inflater.inflate(R.layout.fragment_sign_email, group, false);
        TextView continueText = (TextView) view.findViewById(R.id.button_continue_text);
        continueText.setBackgroundDrawable(ParsedText.createBackground(currentTheme().accentColor, getActivity()));
        continueText.setTypeface(Typefaces.defaultTypeface());
        continueText.setTextColor(currentTheme().buttonTextColor);
        this.focusHelper = new KeyboardHelper(getActivity());
        ((TextView) view.findViewById(R.id.button_why)).setTypeface(Typefaces.defaultTypeface());
        ((TextView) view.findViewById(R.id.button_why)).setTextColor(currentTheme().accentColor);
        view.findViewById(R.id.button_why).setOnClickListener(new ConfirmClickListener(this));
        ((TextView) view.findViewById(R.id.email_login_hint)).setTextColor(currentTheme().secondaryTextColor);
        this.emailInput = (EditText) view.findViewById(R.id.tv_email);
        this.emailInput.setTextColor(currentTheme().primaryTextColor);
        // The saved address is shown only if it is non-null, non-empty and contains the second
        // decoded string; otherwise the field starts blank.
        String savedEmail = component().preferences().getString(decodeChars(new char[]{}).intern());
        if (savedEmail != null && !savedEmail.isEmpty() && savedEmail.contains(decodeChars(new char[]{}).intern())) {
            this.emailInput.setText(savedEmail);
        }
        this.emailInput.setOnEditorActionListener(new ChannelEditorActionListener(this));
        TextView switchButton = (TextView) view.findViewById(R.id.button_switch_to_phone);
        switchButton.setTextColor(currentTheme().accentColor);
        switchButton.setOnClickListener(new ClickDelegate(new CancelClickListener(this)));
        // Bit 0 of the flags picks the phone-switch visibility: 0 is View.VISIBLE and 8 is
        // View.GONE, so flags 5 (5&1=1) show it and flags 4 hide it.
        if ((featureFlags().intValue() & 1) == 1) {
            switchButton.setVisibility(0);
        } else {
            switchButton.setVisibility(8);
        }
        ((Button) view.findViewById(R.id.button_sign_in)).setTextColor(currentTheme().secondaryTextColor);
        CancelClickListener2 cancelClickListener2 = new CancelClickListener2(this);
        ((Button) view.findViewById(R.id.button_sign_in)).setOnClickListener(new ClickDelegate(cancelClickListener2));
        (view.findViewById(R.id.button_continue)).setOnClickListener(new ClickDelegate(new ConfirmClickListener2(this)));
        view.findViewById(R.id.divider).setBackgroundColor(currentTheme().dividerColor);
        setupTermsText((TextView) view.findViewById(R.id.disclaimer));
        return view;
    }

    @Override
    public final void onResume() {
        super.onResume();
        setErrorCode(R.string.auth_email_title);
        // postDelayed returns at once, so hideKeyboard below runs first and the runnable follows
        // on the UI thread about 1000 ms after each resume.
        this.emailInput.postDelayed(new SelectDashRunnable(this.emailInput), 1000L);
        this.focusHelper.hideKeyboard(this.emailInput, true);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        // Clearing first drops any items the superclass or host added, so only the email menu's
        // items remain.
        menu.clear();
        getActivity().getMenuInflater().inflate(R.menu.sign_in_email, menu);
    }

    final void submitEmail() {
        decodeChars(new char[]{}).intern();
        // Blankness is judged after trimming, so input of only spaces gets the error dialog and
        // the method returns before anything is saved or sent.
        if (this.emailInput.getText().toString().trim().length() == 0) {
            new AlertDialog.Builder(getActivity()).setMessage(R.string.auth_error_empty_email).setPositiveButton(R.string.dialog_ok, null).show();
            return;
        }
        this.email = this.emailInput.getText().toString();
        String str = this.email;
        component().preferences().putString(AuthTermsTextBase.decodeString(15, new int[]{}).intern(), str);
        GroupPickerActivity groupPickerActivity = (GroupPickerActivity) getActivity();
        Callbacks2<LoginResponse> request = component().createRequest(str);
        // The mode and address are set on the activity before bindRequest is called with the new
        // request.
        groupPickerActivity.mode = 2;
        groupPickerActivity.email = str;
        groupPickerActivity.bindRequest(request);
    }

    static void onWhyClicked(EmailSignInFragment fragment) {
        // Tapping outside the dialog also dismisses it.
        new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.auth_email_why_description).setPositiveButton(R.string.auth_phone_why_done, null).show().setCanceledOnTouchOutside(true);
    }

    // Action id 2 is the IME "Go" action.
    static boolean onEditorAction(EmailSignInFragment fragment, int actionId) {
        // Returning false for other actions leaves them to the default editor handling.
        if (actionId != 2) {
            return false;
        }
        fragment.submitEmail();
        return true;
    }

    static void onSwitchToPhoneClicked(EmailSignInFragment fragment) {
        ((GroupPickerActivity) fragment.getActivity()).switchToPhone();
    }

    static void onSignInClicked(EmailSignInFragment fragment) {
        ((GroupPickerActivity) fragment.getActivity()).openSignIn();
    }

    static void onContinueClicked(EmailSignInFragment fragment) {
        fragment.submitEmail();
    }

    // Shared holder instance, obtained reflectively from its static accessor.
    private static Object settingsHolder() {
        try {
            // A null receiver makes this a static call; an InvocationTargetException is unwrapped
            // to its cause, so callers see the accessor's own exception.
            return ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(null, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static ThemeColors currentTheme() {
        Object holder = settingsHolder();
        try {
            // Reads a field of the holder rather than calling a method; a field read wraps
            // nothing, so the throwable is rethrown as is.
            return (ThemeColors) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getField("").get(holder);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static AccountSession component() {
        Object holder = settingsHolder();
        try {
            // Same lookup as the other accessors, but the method is invoked on the holder
            // instance.
            return (AccountSession) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(holder, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static Integer featureFlags() {
        Object holder = settingsHolder();
        try {
            return (Integer) ((Class) ReflectionLoader.loadClass(4, 0, '\u7425')).getMethod("", null).invoke(holder, null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    // Decodes an obfuscated string; the first char is the key for the remaining ones.
    private static String decodeChars(char[] chars) {
        char key = chars[0];
        // The result is one char shorter than the input, since position 0 holds only the key.
        char[] decoded = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            // Result char i-1 is input char i XOR i times the key XOR charKey, so the same char
            // decodes differently at each position.
            decoded[i - 1] = (char) (int) (chars[i] ^ i * key ^ charKey);
        }
        return new String(decoded);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable escapes unchanged; the return type only lets
        // callers write throw sneakyThrow(...), and the method never returns.
        throw (T) thrown;
    }
}
