package app.ui;

/**
 * A Callback wrapper.
 */
final class RetryCallback implements Callback {
    private final ChannelPrivacyFragment fragment;

    public RetryCallback(final ChannelPrivacyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onEvent(final Object o) {
        ChannelPrivacyFragment.retryLoad(this.fragment);
    }
}
