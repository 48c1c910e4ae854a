package app.ui;

import android.os.Bundle;

public class BlockedUsersActivity extends BaseActivity2 {

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        ʼ().ˏ(AppResources2.Strings.blocked_title);

        // Only without saved state. On recreation the restored fragment is kept, and adding
        // another would stack a second copy.
        if (paramBundle == null) {
            BlockedNumbersFragment localBlockedNumbersFragment = new BlockedNumbersFragment();
            FragmentTransaction localFragmentTransaction = ॱॱ().ॱ();
            localFragmentTransaction.ˊ(AppResources2.ViewIds.content_frame, localBlockedNumbersFragment);
            localFragmentTransaction.ˎ();
        }
    }
}
