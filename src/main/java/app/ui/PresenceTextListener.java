package app.ui;

import android.widget.TextView;

/**
 * Writes the formatted presence of a member into a TextView.
 * Bots always get the static bot status text.
 */
final class PresenceTextListener implements ResultCallback {
    private MemberStatusBinder owner;
    private BlockedUser item;
    private TextView presence;

    PresenceTextListener(MemberStatusBinder gi1, BlockedUser ryVar, TextView tv) {
        owner = gi1;
        item = ryVar;
        presence = tv;
    }

    @Override
    public final void accept(Object obj) {
        // Like OnlineStatusListener but text only: the color is never changed here and no online
        // prefix is added.
        NetworkInfo netInfo = (NetworkInfo) obj;

        TimeFormatter fmt = ((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getFormatter();
        String label = fmt.formatPresence(netInfo, item.presenceFormat);
        // A null label becomes empty, so setText clears any earlier presence text.
        if (label == null) {
            label = "";
        }

        // Override presence text for bots with a static label
        if (item.isBot) {
            label = presence.getContext().getString(R.string.members_adapter_bot_online_status);
        }

        presence.setText(label);
    }
}
