/*
 * On any result, calls ChannelPrivacyFragment.onShortNameSaved for the captured fragment; the
 * result object itself is not used.
 */
package app.ui;

/**
 * A Callback wrapper.
 */
final class ReloadCallback implements Callback3 {
    private final ChannelPrivacyFragment fragment;

    public ReloadCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResult(final Object o) {
        ChannelPrivacyFragment.onShortNameSaved(this.fragment);
    }
}
