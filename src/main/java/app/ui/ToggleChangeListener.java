/*
 * Passes two toggle flags to ChatFragment2.updateLoadingIndicator for the owning fragment.
 */
package app.ui;

final class ToggleChangeListener implements PairCallback {
    private final ChatFragment2 owner;

    public ToggleChangeListener(ChatFragment2 m) {
        this.owner = m;
    }

    @Override
    public final void accept(Object o1, Object o2) {
        // A non-Boolean argument makes the casts throw ClassCastException.
        ChatFragment2.updateLoadingIndicator(owner, (Boolean) o1, (Boolean) o2);
    }
}
