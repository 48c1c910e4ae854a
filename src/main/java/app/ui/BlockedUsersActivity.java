/*
 * Hosts the blocked-users list: it sets the action bar title and, on a first launch only, places a
 * BlockedNumbersFragment in the content frame.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class BlockedUsersActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        getActionBarHelper().setTitleRes(R.string.blocked_title);

        // A non-null bundle means the activity is being recreated and the fragment manager
        // restores the earlier fragment, so adding another would stack a duplicate.
        if (paramBundle == null) {
            BlockedNumbersFragment localBlockedNumbersFragment = new BlockedNumbersFragment();
            FragmentTransaction localFragmentTransaction = getSupportFragmentManager().beginTransaction();
            localFragmentTransaction.replace(R.id.content_frame, localBlockedNumbersFragment);
            localFragmentTransaction.commit();
        }
    }
}
