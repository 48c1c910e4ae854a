/*
 * On any result, calls ChannelPrivacyFragment.onShortNameRemoved for the captured fragment; the
 * result object itself is not used.
 */
package app.ui;

/**
 * A Callback wrapper.
 */
final class RetryCallback implements Callback3 {
    private final ChannelPrivacyFragment fragment;

    public RetryCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        ChannelPrivacyFragment.onShortNameRemoved(this.fragment);
    }
}
