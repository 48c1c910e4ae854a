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

    /** Shows a progress dialog with the message until the task settles, then hands its outcome on. */
    public <T> void runWithProgress(AsyncHelper<T> task, int message, final AsyncHelper.ResultCallback<T> callback) {
        final android.app.ProgressDialog dialog = android.app.ProgressDialog.show(this, "", getString(message), true, false);
        task.subscribe(new AsyncHelper.ResultCallback<T>() {
            @Override
            public void onSuccess(T result) {
                dialog.dismiss();
                callback.onSuccess(result);
            }

            @Override
            public void onError(Exception e) {
                dialog.dismiss();
                callback.onError(e);
            }
        });
    }

    /** Hidden message decoder of the first commit: it decodes nothing (see ReflectiveLoader). */
    public static String decodeMessage(int key, int[] encoded) {
        return (String) ReflectiveLoader.hidden();
    }
}
