package app.ui;

import android.content.Context;
import android.os.Bundle;
import androidx.fragment.app.Fragment;

/** The base of the app's fragments: the host activity and context, and a hook once the host has been created. */
public class BaseFragment2 extends Fragment {

    public Context getHostContext() {
        return getContext();
    }

    public android.app.Activity getHostActivity() {
        return getActivity();
    }

    /** Runs after the host activity's creation, as onActivityCreated ends. */
    public void onPostCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        onPostCreate(savedInstanceState);
    }

    /** The tag this fragment logs under. */
    public String getLogTag() {
        return getClass().getSimpleName();
    }
}
