package app.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * The sign-in screen: hosts the phone or email entry (extra "mode": 1 phone, 2 email), the country list and the code
 * entry, and follows the sign-in requests that they start.
 */
public class GroupPickerActivity extends BaseActivity2 implements CountrySelectionFragment.OnCountrySelectedListener {
    public static final String EXTRA_MODE = "mode";

    int mode;
    String email;
    /** The code to show in the code field, e.g. one handed in by a link. */
    String pendingValue = "";
    /** The transaction of the started sign-in, which the code completes. */
    String accountName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mode = getIntent().getIntExtra(EXTRA_MODE, 1);
        if (savedInstanceState == null) {
            openSignIn();
        }
    }

    private void show(Fragment fragment, boolean back) {
        if (back) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).addToBackStack(null).commit();
        } else {
            getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
        }
    }

    /** Shows the entry of the phone number or the email address, as the mode says. */
    void openSignIn() {
        show(mode == 2 ? new EmailSignInFragment() : new PhoneSignInFragment(), false);
    }

    void switchToPhone() {
        mode = 1;
        openSignIn();
    }

    /** Back from the code entry to the entry of the number or address. */
    void showSelectGroup() {
        getSupportFragmentManager().popBackStack();
    }

    void showCountries() {
        show(new CountrySelectionFragment(), true);
    }

    @Override
    public void onCountrySelected(String name, int code) {
        getSupportFragmentManager().popBackStackImmediate();
        ((PhoneSignInFragment) getSupportFragmentManager().findFragmentById(R.id.content_frame)).setCountry(name, code);
    }

    /** Follows the start of a sign-in: its answer opens the code entry. */
    void bindRequest(Callbacks2<LoginResponse> request) {
        request.subscribe(new Callbacks2.Receiver<LoginResponse>() {
            @Override
            public void onResult(LoginResponse response) {
                accountName = response.transactionHash;
                ValidateCodeFragment fragment = new ValidateCodeFragment();
                fragment.setArguments(new Bundle());
                show(fragment, true);
            }

            @Override
            public void onError(Exception error) {
                showError(error);
            }
        });
    }

    /** Follows the check of a code: once signed in, the app starts past the welcome screen; an error is shown. */
    void fetchGroups(Callbacks2<Boolean> request, final String code) {
        pendingValue = code;
        request.subscribe(new Callbacks2.Receiver<Boolean>() {
            @Override
            public void onResult(Boolean signedIn) {
                startActivity(new Intent().setClassName(GroupPickerActivity.this, "com.talnovex.android.MainActivity"));
                finish();
            }

            @Override
            public void onError(Exception error) {
                showError(error);
            }
        });
    }

    private void showError(Exception error) {
        Logger.error("Authentication", error);
        new AlertDialog.Builder(this).setMessage(R.string.auth_error_code).setPositiveButton(R.string.dialog_ok, null).show();
    }
}
