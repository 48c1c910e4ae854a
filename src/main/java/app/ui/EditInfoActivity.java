package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

/** Edits the title, description and photo of the group that EXTRA_GROUP_ID names: hosts EditInfoFragment. */
public class EditInfoActivity extends FragmentHostActivity {
    public static final String EXTRA_GROUP_ID = "groupId";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, EditInfoFragment.newInstance(getIntent().getIntExtra(EXTRA_GROUP_ID, 0)));
            transaction.commit();
        }
    }
}
