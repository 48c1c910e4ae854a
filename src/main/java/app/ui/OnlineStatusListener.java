/*
 * Turns each NetworkInfo update into presence text and a text color for the stored TextView. The
 * text comes from the session formatter, and the color comes from theme colors read through the
 * core class. An online member gets one color and a decoded prefix; anyone else gets the other
 * color. A bot's text is then replaced with a fixed string resource. decodeLabel unpacks int pairs
 * into chars and passes them to BlockCipher with a copy of keyTable.
 */
package app.ui;

import android.widget.TextView;

/**
 * Shows the formatted presence of a member, colored by whether the member is online.
 * Bots always get the static bot status text.
 */
public final class OnlineStatusListener implements ResultCallback {
    private static int[] keyTable;

    static {
        int[] key = new int[]{-1555097210, 34328562, 1997083690, -1119049193, -1165642388, -1171837191, 1809272227, 1363599265, -1446186252, -1191062054, 20915476, 2105766226, 2058799619, -1311058278, 1990627593, 1116585053, -83981207, 59561892};
        keyTable = key;
    }

    private MemberStatusBinder owner;
    private BlockedUser item;
    private TextView presence;

    public OnlineStatusListener(MemberStatusBinder gi1, BlockedUser ryVar, TextView tv) {
        owner = gi1;
        item = ryVar;
        presence = tv;
    }

    @Override
    public final void accept(Object obj) {
        NetworkInfo netInfo = (NetworkInfo) obj;

        TimeFormatter fmt = ((AccountSession) MemberStatusBinder.invokeCore("\u02cf", MemberStatusBinder.invokeCore("\u02ca", null))).getFormatter();
        String label = fmt.formatPresence(netInfo, item.presenceFormat);
        // Null becomes empty so the concat and setText below always get a string.
        if (label == null) {
            label = "";
        }

        if (netInfo.state.equals(NetworkInfo.NetworkState.ONLINE)) {
            presence.setTextColor(((ThemeColors) MemberStatusBinder.coreField("\u02ca", MemberStatusBinder.invokeCore("\u02ca", null))).avatarFallbackColor);
            label = decodeLabel(1, new int[]{-1817365778, -1006974728}).intern().concat(label);
        } else {
            presence.setTextColor(((ThemeColors) MemberStatusBinder.coreField("\u02ca", MemberStatusBinder.invokeCore("\u02ca", null))).bubbleGlow);
        }

        // Override presence text for bots with a static label
        if (item.isBot) {
            // Applied after the color is set, so a bot keeps the online or offline color but loses
            // the prefix and formatted text.
            label = presence.getContext().getString(R.string.members_adapter_bot_online_status);
        }

        presence.setText(label);
    }

    private static String decodeLabel(int length, int[] encoded) {
        int b = 0;
        char[] ch = new char[4];
        // Each int carries two 16-bit chars, so two ints give four chars of buffer.
        char[] buffer = new char[encoded.length << 1];
        // decryptBlock gets a copy, so whatever it does to the key array leaves keyTable the same
        // for the next call.
        int[] K = (int[]) keyTable.clone();

        // Unpack 16-bit words to char pairs and decrypt blocks
        while (b < encoded.length) {
            ch[0] = (char) (encoded[b] >> 16);
            ch[1] = (char) encoded[b];
            ch[2] = (char) (encoded[b + 1] >> 16);
            ch[3] = (char) encoded[b + 1];

            BlockCipher.decryptBlock(ch, K, false);

            buffer[b << 1] = ch[0];
            buffer[(b << 1) + 1] = ch[1];
            buffer[(b << 1) + 2] = ch[2];
            buffer[(b << 1) + 3] = ch[3];
            b += 2;
        }

        // Only the first length chars are kept; the online prefix call keeps 1 of its 4.
        return new String(buffer, 0, length);
    }
}
