package app.ui;

import androidx.fragment.app.Fragment;

/** Base of the app's own fragments (the smallest form that its map fragment needs). */
public class BaseFragment extends Fragment {
}
