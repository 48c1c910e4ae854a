/*
 * On any result, calls ChannelPrivacyFragment.onShortNameSaveFailed for the captured fragment; the
 * result object itself is ignored.
 */
package app.ui;

/**
 * A Callback wrapper.
 */
final class DismissCallback implements Callback3 {
    private final ChannelPrivacyFragment fragment;

    public DismissCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        ChannelPrivacyFragment.onShortNameSaveFailed(this.fragment);
    }
}
