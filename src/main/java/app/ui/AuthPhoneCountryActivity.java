/*
 * Hosts the country list for phone sign-in: it sets the action bar title and, on first creation
 * only, places a CountrySelectFragment into content_frame.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * Country list selection activity for Phone auth.
 */
public class AuthPhoneCountryActivity extends BaseActivity2 {

    //
    // Activity
    //

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set action bar
        getActionBarHelper().setTitleRes(R.string.auth_phone_country_title);

        // Create fragment
        if (savedInstanceState == null) {
        	// This runs only when savedInstanceState is null, because on recreation the fragment
        	// manager restores the earlier fragment itself, and replacing again would create a
        	// second instance.
        	CountrySelectFragment fragment;
        	fragment = new CountrySelectFragment();
        	FragmentManager fragmentManager;
        	fragmentManager = getSupportFragmentManager();
        	FragmentTransaction transaction;
        	transaction = fragmentManager.beginTransaction();
            transaction.replace(R.id.content_frame, fragment);
            transaction.commit();
        }
    }
}
