/*
 * Shows the notification settings screen: it sets the title and, on first creation, puts a
 * NotificationSettingsFragment into the content frame.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class NotificationActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBarHelper().setTitleRes(R.string.not_title);

        // On recreation the fragment manager restores the fragment, so adding it again would
        // duplicate it.
        if (savedInstanceState == null) {
            NotificationSettingsFragment notification = new NotificationSettingsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, notification);
            transaction.commit();
        }
    }
}
