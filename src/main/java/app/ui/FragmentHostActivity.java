package app.ui;

import androidx.fragment.app.FragmentManager;

/** Activity that shows one fragment in its content frame. */
public class FragmentHostActivity extends BaseActivity2 {

    public FragmentManager supportFragments() {
        return getSupportFragmentManager();
    }
}
