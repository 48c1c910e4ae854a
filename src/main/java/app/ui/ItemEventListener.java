/*
 * Tells the channel privacy fragment that a short-name removal failed, whatever result value
 * arrives.
 */
package app.ui;

final
class ItemEventListener implements Callback3 {

    private final ChannelPrivacyFragment owner;

    public ItemEventListener(final ChannelPrivacyFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onResult(final Object obj) {
        ChannelPrivacyFragment.onShortNameRemoveFailed(owner);
    }
}
