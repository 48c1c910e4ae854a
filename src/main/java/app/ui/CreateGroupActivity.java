package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

/** Makes a new group, or a channel with EXTRA_CHANNEL: its steps (name and photo, members or privacy) take turns in the content frame. */
public class CreateGroupActivity extends FragmentHostActivity {
    public static final String EXTRA_CHANNEL = "channel";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.content_frame, new CreateGroupFragment(getIntent().getBooleanExtra(EXTRA_CHANNEL, false)));
            transaction.commit();
        }
    }
}
