package app.ui;

/** The view of the parent picker: the tabs of the groups and channels it lists. */
public interface GroupPreSelectView {
    Integer DEFAULT_TAB = 0;
}
