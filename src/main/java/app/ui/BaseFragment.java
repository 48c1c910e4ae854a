package app.ui;

import android.app.Activity;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The app's base fragment (owned by the lead; this holds only what the sign-in screens call): the active flag, the
 * permission result hook, the theme palette and the action bar title.
 */
public class BaseFragment extends BaseFragment2 {
    protected boolean initialized;
    protected final ThemeColors themeColors = new ThemeColors();

    /** An active fragment adds its items to the host's options menu. */
    public final void setActive(boolean active) {
        setHasOptionsMenu(active);
    }

    /** Called with the outcome of a permission request; the base does nothing. */
    public void onResultReceived(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onResultReceived(requestCode, permissions, grantResults);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        onCreateOptionsMenu(menu);
    }

    /** Adds this fragment's items to the host's options menu. */
    public void onCreateOptionsMenu(Menu menu) {
    }

    /** Shows the string resource as the host's action bar title. */
    public final void setTitle(int title) {
        Activity activity = getActivity();
        ActionBarHelper helper = activity instanceof BaseActivity3 ? ((BaseActivity3) activity).getHelper() : null;
        if (helper != null) {
            helper.setTitleRes(title);
        }
    }

    public final void setErrorCode(int title) {
        setTitle(title);
    }
}
