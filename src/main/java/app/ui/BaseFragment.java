package app.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

/**
 * The base of the app's screen fragments that keep flags of their state (initialized, enabled, attached to a menu,
 * active), the theme palette, an options menu resource, and a hook for permission results. V and R are the types of
 * the fragment's view and result, where a fragment names them.
 */
public class BaseFragment<V, R> extends BaseFragment2 {
    protected boolean initialized;
    protected boolean enabled;
    protected boolean attached;
    protected boolean hasMenu;
    protected boolean active;
    protected final ThemeColors theme = new ThemeColors();
    private int menuResource;

    public void setActive(boolean active) {
        this.active = active;
    }

    public void setHasMenu(boolean hasMenu) {
        this.hasMenu = hasMenu;
        setHasOptionsMenu(hasMenu);
    }

    public void setMenuResource(int menuResource) {
        this.menuResource = menuResource;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        if (menuResource != 0) {
            inflater.inflate(menuResource, menu);
        }
        super.onCreateOptionsMenu(menu, inflater);
        onCreateOptionsMenu(menu);
    }

    /** Adds this fragment's own items to the host's options menu. */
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

    public Bundle arguments() {
        return getArguments();
    }

    public Activity hostActivity() {
        return getActivity();
    }

    /** The result of a permission request this fragment made. */
    public void onResultReceived(int requestCode, String[] permissions, int[] grantResults) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        onResultReceived(requestCode, permissions, grantResults);
    }

    /** Shows a progress dialog with the message until the task ends, and gives the task back. */
    public final <T> AsyncHelper<T> runWithProgress(AsyncHelper<T> task, int message) {
        final android.app.ProgressDialog dialog = android.app.ProgressDialog.show(getActivity(), "", getString(message), true, false);
        return task.onSuccess(result -> dialog.dismiss()).onFailure(e -> dialog.dismiss());
    }
}
