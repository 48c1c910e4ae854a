/*
 * Opens a picked search result by handing its target to the host, but only when the host is a
 * ShareMenuHost.
 */
package app.ui;

public final class GlobalSearchFragment extends SearchFragment {
    @Override
    protected final void openResult(AvatarRequest target) {
        Object host = getHost();
        if (host != null && host instanceof ShareMenuHost) {
            ((ShareMenuHost) host).handleShare(target);
        }
    }
}
