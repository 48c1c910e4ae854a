package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ProgressBar;
import androidx.appcompat.app.ActionBar;

/**
 * The action bar of a {@link BaseActivity3} as its screens and fragments drive it: the AppCompat bar, plus the loading,
 * empty and enabled states that fragments set on it.
 */
public class ActionBarHelper {
    final ActionBar bar;
    private ProgressBar progress;

    public ActionBarHelper(ActionBar bar) {
        this.bar = bar;
    }

    public void show() { bar.show(); }
    public void setDisplayShowHomeEnabled(boolean enabled) { bar.setDisplayShowHomeEnabled(enabled); }
    public void setDisplayHomeAsUpEnabled(boolean enabled) { bar.setDisplayHomeAsUpEnabled(enabled); }
    public void setHomeButtonEnabled(boolean enabled) { bar.setHomeButtonEnabled(enabled); }
    public void setDisplayShowTitleEnabled(boolean enabled) { bar.setDisplayShowTitleEnabled(enabled); }
    public void setDisplayShowCustomEnabled(boolean enabled) { bar.setDisplayShowCustomEnabled(enabled); }
    public void setBackgroundDrawable(Drawable drawable) { bar.setBackgroundDrawable(drawable); }
    public void setTitle(CharSequence title) { bar.setTitle(title); }
    public void setTitleRes(int title) { bar.setTitle(title); }
    public void setTitle(int title) { bar.setTitle(title); }
    public void setSubtitle(CharSequence subtitle) { bar.setSubtitle(subtitle); }

    /** The home (up) button: shown and clickable, or neither. */
    public void setHomeEnabled(boolean enabled) {
        bar.setDisplayHomeAsUpEnabled(enabled);
        bar.setHomeButtonEnabled(enabled);
    }

    /** Shows a spinning progress bar at the end of the bar while loading. */
    public void setLoading(boolean loading) {
        if (loading && progress == null) {
            progress = new ProgressBar(bar.getThemedContext());
            progress.setIndeterminate(true);
            bar.setCustomView(progress, new ActionBar.LayoutParams(ActionBar.LayoutParams.WRAP_CONTENT,
                    ActionBar.LayoutParams.WRAP_CONTENT, android.view.Gravity.END | android.view.Gravity.CENTER_VERTICAL));
        }
        bar.setDisplayShowCustomEnabled(loading);
        if (progress != null) progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** An empty screen shows no subtitle. */
    public void setEmpty(boolean empty) {
        if (empty) bar.setSubtitle(null);
    }

    /** A disabled bar takes no clicks on its home button. */
    public void setEnabled(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Shows the view in the bar in place of its title. */
    public void setCustomView(View view, ActionBar.LayoutParams params) {
        bar.setCustomView(view, params);
    }
}
