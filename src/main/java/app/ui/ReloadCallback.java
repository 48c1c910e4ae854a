package app.ui;

/**
 * A Callback wrapper.
 */
final class ReloadCallback implements Callback {
    private final ChannelPrivacyFragment fragment;

    public ReloadCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Object o) {
        ChannelPrivacyFragment.refreshGroups(this.fragment);
    }
}
