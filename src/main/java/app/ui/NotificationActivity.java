package app.ui;

import android.os.Bundle;

public class NotificationActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getActionBarHelper().setTitle(Strings.not_title);

        if (savedInstanceState == null) {
            NotificationSettingsFragment notification = new NotificationSettingsFragment();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(ViewIds.content_frame, notification);
            transaction.commit();
        }
    }
}
