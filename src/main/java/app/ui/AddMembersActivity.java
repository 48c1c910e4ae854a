package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

/** Adds contacts to a group, one at a time: hosts GroupInviteFragment for the group that the members screen names. */
public class AddMembersActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The members screen puts the group id under its own key.
            int groupId = getIntent().getIntExtra(MembersFragment.decryptString(new char[] {  }, new char[] {  }, '\0', 0, new char[] {  }).intern(), 0);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, GroupInviteFragment.newInstance(groupId));
            transaction.commit();
        }
    }
}
