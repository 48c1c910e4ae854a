package app.ui;

import android.os.Bundle;

/** An activity that colours the status bar from the theme palette. */
public class StatusBarActivity extends BaseActivity3 {
    protected final ThemeColors config = new ThemeColors();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        updateStatusBar();
    }

    public ActionBarHelper getActionBarHelper() {
        return getHelper();
    }

    public void updateStatusBar() {
        getWindow().setStatusBarColor(config.titleColor);
    }

    /** Hook for a pair of flags that the screen observes; the base ignores them. */
    public void onValuesChanged(Boolean first, Boolean second) {
    }
}
