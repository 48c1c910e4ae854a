package app.ui;

/** Shows the search menu item while search is enabled and not hidden; hiding it ends a search. */
final class SettingsObserver implements PairListener<Boolean, Boolean> {
    private final SearchFragment fragment;

    SettingsObserver(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void accept(Boolean enabled, Boolean hidden) {
        boolean visible = enabled && !hidden;
        if (fragment.searchMenuItem != null) {
            fragment.searchMenuItem.setVisible(visible);
        }
        if (!visible) {
            fragment.resetSearch();
        }
    }
}
