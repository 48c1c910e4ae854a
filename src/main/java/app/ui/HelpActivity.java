package app.ui;

import android.os.Bundle;

public class HelpActivity extends BaseActivity2 {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleRes(R.string.help_title);
        HelpFragment helpFragment = new HelpFragment();
        FragmentTransaction transaction = getFragmentHost().beginTransaction();
        transaction.replace(R.id.content_frame, helpFragment);
        transaction.commit();
    }
}
