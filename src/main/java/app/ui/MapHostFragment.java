package app.ui;

public final class MapHostFragment extends ShareMenuFragment {
    public MapHostFragment(LinkTarget target) {
        super(target);
    }

    public MapHostFragment() { }
}
