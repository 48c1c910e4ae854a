/*
 * Activity that sets its action bar title from R.string.help_title and places a new HelpFragment
 * in the content frame on every onCreate, including after recreation.
 */
package app.ui;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

public class HelpActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getActionBarHelper().setTitleRes(R.string.help_title);
        HelpFragment helpFragment = new HelpFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.content_frame, helpFragment);
        transaction.commit();
    }
}
