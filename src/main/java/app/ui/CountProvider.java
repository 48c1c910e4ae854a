/*
 * Gives FileListAdapter a size by asking ShareMenuFragment.countColumns about the stored fragment
 * on every call; nothing is cached.
 */
package app.ui;

final class CountProvider implements FileListAdapter.ColumnCountProvider {
    private final ShareMenuFragment fragment;

    public CountProvider(ShareMenuFragment shareMenuFragment) {
        this.fragment = shareMenuFragment;
    }

    @Override // app.ui.FileListAdapter.ColumnCountProvider
    public final int getCount() {
        return ShareMenuFragment.countColumns(this.fragment);
    }
}
