/*
 * The phone number is built from two fields: a dial-code field that setCountry fills, and a number
 * field that a text watcher reformats after each edit with libphonenumber's as-you-type formatter.
 * On the GO key, parsePhone joins both fields into E.164 form. A valid result is stored in phone,
 * and a request made from it is bound on the host; an invalid one brings up an error dialog. The
 * host must be a GroupPickerActivity, since the static handlers cast to it.
 */
package app.ui;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.google.i18n.phonenumbers.AsYouTypeFormatter;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

/**
 * Phone sign-in: the country (from the country list) with its dial code, and the number, formatted while it is
 * typed. A backspace in the empty number field goes back to the dial code.
 */
public final class PhoneSignInFragment extends BaseFragment {
    private TextView countryButton;
    private EditText codeInput;
    private BackspaceEditText phoneInput;
    private boolean formatting;
    String phone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sign_phone, container, false);
        countryButton = (TextView) view.findViewById(R.id.button_country);
        countryButton.setOnClickListener(new ClickDelegate(new ChannelClickListener(this)));
        codeInput = (EditText) view.findViewById(R.id.tv_country_code);
        phoneInput = (BackspaceEditText) view.findViewById(R.id.tv_phone_number);
        phoneInput.setBackspaceListener(new ConditionAdapter(this));
        phoneInput.setOnEditorActionListener(new ChannelEditorDoneListener(this));
        phoneInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Replacing the text fires afterTextChanged again from inside replace; the flag
                // makes that nested call return at once, so the formatting does not recurse.
                if (!formatting) {
                    formatting = true;
                    String formatted = format(s.toString());
                    s.replace(0, s.length(), formatted);
                    formatting = false;
                }
            }
        });
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        setTitle(R.string.auth_phone_title);
    }

    void setCountry(String name, int code) {
        countryButton.setText(name);
        codeInput.setText("+" + code);
        // Setting the number to its own text runs the watcher again, so the digits are reformatted
        // for the new dial code.
        phoneInput.setText(phoneInput.getText());
        phoneInput.requestFocus();
    }

    /** The digits of the number as the country of the dial code writes them. */
    private String format(String text) {
        String code = "+" + codeInput.getText().toString().replaceAll("\\D", "");
        // ZZ is the unknown region, so the formatter takes the country from the leading plus and
        // dial code fed in below.
        AsYouTypeFormatter formatter = PhoneNumberUtil.getInstance().getAsYouTypeFormatter("ZZ");
        String formatted = "";
        for (char c : (code + text).toCharArray()) {
            // Spaces and dashes left by earlier formatting are skipped. Each inputDigit call
            // returns the whole formatted text so far, and only the last result is kept.
            if (Character.isDigit(c) || c == '+') {
                formatted = formatter.inputDigit(c);
            }
        }
        // For example, code +1 and typed 2025550123 give output that starts with +1, which is cut
        // off and the rest trimmed. Output that does not start with the code falls back to the
        // bare digits.
        return formatted.startsWith(code) ? formatted.substring(code.length()).trim() : text.replaceAll("\\D", "");
    }

    /** The number in E.164 form, or null when it is no valid number of the country. */
    String parsePhone() {
        try {
            // With no default region, the joined text has to begin with a plus, which setCountry
            // writes into the code field. A parse error returns null, the same as an invalid
            // number.
            Phonenumber.PhoneNumber number = PhoneNumberUtil.getInstance().parse(codeInput.getText().toString() + phoneInput.getText(), null);
            return PhoneNumberUtil.getInstance().isValidNumber(number) ? PhoneNumberUtil.getInstance().format(number, PhoneNumberUtil.PhoneNumberFormat.E164) : null;
        } catch (NumberParseException e) {
            return null;
        }
    }

    static void onChannelClick(PhoneSignInFragment fragment) {
        ((GroupPickerActivity) fragment.getActivity()).showCountries();
    }

    static boolean handleEditorAction(PhoneSignInFragment fragment, int actionId) {
        if (actionId != EditorInfo.IME_ACTION_GO) {
            return false;
        }
        fragment.phone = fragment.parsePhone();
        if (fragment.phone == null) {
            new AlertDialog.Builder(fragment.getActivity()).setMessage(R.string.auth_error_phone).setPositiveButton(R.string.dialog_ok, null).show();
            return true;
        }
        GroupPickerActivity host = (GroupPickerActivity) fragment.getActivity();
        host.mode = 1;
        host.bindRequest(MessengerApplication.getSession().createRequest(fragment.phone));
        return true;
    }

    /** A backspace in the empty number field moves to the end of the dial code, and is consumed. */
    static boolean handleBackspace(PhoneSignInFragment fragment) {
        // When the field has text, the method only returns true; focus moves only when the field
        // is already empty.
        if (fragment.phoneInput.length() > 0) {
            return true;
        }
        fragment.codeInput.requestFocus();
        // The caret goes after the last character of the code, so further deleting starts at the
        // end of the dial code.
        fragment.codeInput.setSelection(fragment.codeInput.length());
        return false;
    }
}
