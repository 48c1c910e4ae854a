/*
 * Sets up a screen with an up-navigating action bar, one empty full-size content frame and colors
 * read from config. onCreate configures the action bar, installs the frame, paints the window
 * background and then calls updateStatusBar, which applies the status bar color.
 * onOptionsItemSelected turns the up button into back navigation.
 */
package app.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class BaseActivity2 extends StatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ActionBarHelper actionBar = getActionBarHelper();
        if (actionBar != null) {
            actionBar.show();
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            // The bar color is shadowColor, or textColor when shadowColor is 0; for example
            // shadowColor 0 and textColor 0xFF112233 gives 0xFF112233. If both are 0 the action
            // bar keeps its existing background.
            if ((config.shadowColor != 0 ? config.shadowColor : config.textColor) != 0) {
                actionBar.setBackgroundDrawable(new ColorDrawable(config.shadowColor != 0 ? config.shadowColor : config.textColor));
            }
        }


        // The frame gets the id R.id.content_frame so it can be looked up later; it and the window
        // both use dividerColor.
        FrameLayout frameLayout = new FrameLayout(this);
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(config.dividerColor);
        frameLayout.setId(R.id.content_frame);
        setContentView(frameLayout);

        getWindow().setBackgroundDrawable(new ColorDrawable(config.dividerColor));
        updateStatusBar();
    }

    @Override
    public final void updateStatusBar() {
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(config.titleColor);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the home/up item is handled, acting as back and returning true; every other item
        // returns false and is left unconsumed.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return false;
    }

}
