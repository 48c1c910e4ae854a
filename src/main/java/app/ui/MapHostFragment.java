/*
 * Fragment that hands an AvatarRequest to ShareMenuFragment, or is built with none.
 */
package app.ui;

public final class MapHostFragment extends ShareMenuFragment {
    public MapHostFragment(AvatarRequest target) {
        super(target);
    }

    public MapHostFragment() { }
}
