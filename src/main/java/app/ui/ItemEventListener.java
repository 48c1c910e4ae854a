package app.ui;

final
class ItemEventListener implements Callback3 {

    private final ChannelPrivacyFragment owner;

    public ItemEventListener(final ChannelPrivacyFragment this$0) {
        this.owner = this$0;
    }

    @Override
    public final void onResult(final Object obj) {
        ChannelPrivacyFragment.onShortNameRemoveFailed(owner);
    }
}
