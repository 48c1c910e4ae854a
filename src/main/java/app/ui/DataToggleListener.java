package app.ui;

/**
 * Passes the data source's toggled flag to ChatFragment2.setStickToEnd for the owning fragment.
 */
final class DataToggleListener implements DataSource.Listener {
    private final ChatFragment2 owner;

    public DataToggleListener(ChatFragment2 m) {
        this.owner = m;
    }

    @Override
    public final void onToggled(boolean z) {
        ChatFragment2.setStickToEnd(owner, z);
    }
}
