package app.ui;

/**
 * A Callback wrapper.
 */
final class DismissCallback implements Callback {
    private final ChannelPrivacyFragment fragment;

    public DismissCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Object o) {
        ChannelPrivacyFragment.dismissGroup(this.fragment);
    }
}
