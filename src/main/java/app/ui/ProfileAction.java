package app.ui;

public final class ProfileAction extends SearchFragment {
    @Override
    protected final void openResult(LinkTarget obj) {
        ThemedContext host = hostContext();
        if (host != null) {
            launch(IntentFactory.create(obj, false, host));
        }
    }
}
