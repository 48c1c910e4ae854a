package app.ui;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/** The root of the app's activities: an AppCompat activity whose fragments configure its action bar. */
public class BaseActivity3 extends AppCompatActivity {
    private ActionBarHelper helper;

    /** The action bar helper, or null when the activity has no action bar. */
    public ActionBarHelper getHelper() {
        ActionBar bar = getSupportActionBar();
        if (bar == null) {
            return null;
        }
        if (helper == null || helper.bar != bar) {
            helper = new ActionBarHelper(bar);
        }
        return helper;
    }
}
