/*
 * Passes SelectionEditText selection changes on to InputBarFragment.onSelectionChanged for the
 * fragment given at construction.
 */
package app.ui;

final class SelectionWatcher implements SelectionEditText.SelectionListener {
    private final InputBarFragment fragment;

    public SelectionWatcher(InputBarFragment fragment) {
        this.fragment = fragment;
    }

    @Override // app.ui.SelectionEditText.SelectionListener
    public final void onChanged() {
        InputBarFragment.onSelectionChanged(this.fragment);
    }
}
