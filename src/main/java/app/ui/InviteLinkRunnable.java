/*
 * Action for the invite-link row. It reads an int id from the fragment's arguments, with a key
 * from decodeText and a default of 0, asks Navigator for an invite-link intent for that id and the
 * fragment's activity, and starts it through the fragment. Every run also advances the static
 * counters sequenceState and sequenceBase.
 */
package app.ui;

final class InviteLinkRunnable implements Runnable {
    private static int sequenceState = 0;
    private static int sequenceBase = 1;
    private static char[] keyChars = {};
    private static long xorKey = -7234939942398991837L;
    /**
     * Set once in the constructor; run uses it for the arguments, the activity and startIntent.
     */
    private GroupInviteFragment fragment;

    InviteLinkRunnable(GroupInviteFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        int i = 2 % 2;
        int next = sequenceBase + 35;
        sequenceState = next % 128;
        // The parity of the counter picks which decodeText arguments build the argument key.
        if (next % 2 == 0) {
            fragment.startIntent(Navigator.inviteLinkIntent(fragment.getArguments().getInt(decodeText(0, 8, '\0').intern(), 0), fragment.getActivity()));
        } else {
            fragment.startIntent(Navigator.inviteLinkIntent(fragment.getArguments().getInt(decodeText(1, 76, '\0').intern(), 0), fragment.getActivity()));
        }
        int after = sequenceBase + 41;
        sequenceState = after % 128;
        if (after % 2 != 0) {
            ((InviteLinkRunnable) null).superHashCode();
        }
    }

    // Decodes an obfuscated string constant from the key table.
    private static String decodeText(int offset, int length, char mask) {
        int i = 2 % 2;
        sequenceState = (sequenceBase + 7) % 128;
        char[] chars = new char[length];
        int index = 0;
        // Reads keyChars[offset + index] for each produced index, so the table must reach past
        // offset + length - 1.
        sequenceState = (sequenceBase + 33) % 128;
        while (index < length) {
            int next = sequenceBase + 25;
            sequenceState = next % 128;
            if (next % 2 != 0) {
                chars[index] = (char) (int) ((keyChars[offset + index] ^ index % xorKey) % mask);
                index += 72;
            } else {
                // Each char is the table char XOR index times xorKey XOR mask, cut to 16 bits;
                // index 2, for example, mixes in 2 * xorKey.
                chars[index] = (char) (int) (keyChars[offset + index] ^ index * xorKey ^ mask);
                index++;
            }
        }
        return new String(chars);
    }

    /**
     * Returns Object's identity hash code.
     */
    private int superHashCode() {
        return super.hashCode();
    }
}
