/*
 * Handles taps on the five invite-link rows. When a link is present, rows 0 and 2 copy it to the
 * clipboard, row 1 does nothing, row 3 asks for confirmation and hands revocation to
 * RevokeConfirmListener, and row 4 opens a share chooser. inviteLink is read from the owner on
 * each tap, so after a revoke, copy and share use the replacement link.
 */
package app.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class LinkItemClickListener implements AdapterView.OnItemClickListener
{
    private static int tickE;
    /**
     * Character pool that decodeText copies a slice from, taken at an offset and length given by
     * its int array.
     */
    private static char[] cipherChars;
    private static int tickF;
    private ClipboardManager manager;
    /**
     * Package-private so RevokeConfirmListener can reach the fragment through this listener.
     */
    final InviteLinkFragment owner;

    @Override
    public final void onItemClick(final AdapterView<?> adapterView, final View view, final int n, final long n2) {
        LinkItemClickListener.tickE = (LinkItemClickListener.tickF + 75) % 128;
        // While inviteLink is null or empty, for example before the fetch returns or after it
        // fails, every tap is ignored; only the counter update at the end runs.
        if (this.owner.inviteLink != null && !this.owner.inviteLink.isEmpty()) {
            switch (n) {
                case 0: {
                    // The clip label is null; only the link text goes on the clipboard.
                    this.manager.setPrimaryClip(ClipData.newPlainText(null, this.owner.inviteLink));
                    Toast.makeText(this.owner.getActivity(), this.owner.getString(R.string.invite_link_copied), 0).show();
                    return;
                }
                case 1: {
                    return;
                }
                case 2: {
                    this.manager.setPrimaryClip(ClipData.newPlainText(null, this.owner.inviteLink));
                    Toast.makeText(this.owner.getActivity(), this.owner.getString(R.string.invite_link_copied), 0).show();
                    return;
                }
                case 3: {
                    // Cancel has a null listener, so it only dismisses the dialog. Revocation runs
                    // only from the positive button.
                    final androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this.owner.getActivity());
                    builder.setMessage(builder.getContext().getText(R.string.alert_revoke_link_message));
                    builder.setNegativeButton(builder.getContext().getText(R.string.dialog_cancel), null);
                    final RevokeConfirmListener confirmListener = new RevokeConfirmListener(this);
                    builder.setPositiveButton(builder.getContext().getText(R.string.alert_revoke_link_yes), confirmListener);
                    builder.show();
                    return;
                }
                case 4: {
                    // The intent's action, MIME type and extra key are all decoded at run time,
                    // and the extra carries the current link.
                    final Intent intent = new Intent(decodeText(false, new int[0], new byte[0]).intern());
                    intent.setType(decodeText(false, new int[0], new byte[0]).intern());
                    intent.putExtra(decodeText(false, new int[0], new byte[0]).intern(), this.owner.inviteLink);
                    final Intent chooser = Intent.createChooser(intent, this.owner.getString(R.string.invite_link_chooser_title));
                    // The base intent is checked rather than the chooser. If no activity can
                    // handle it, the tap is dropped silently instead of starting an empty chooser.
                    if (intent.resolveActivity(this.owner.getActivity().getPackageManager()) != null) {
                        LinkItemClickListener.tickE = (LinkItemClickListener.tickF + 67) % 128;
                        this.owner.startActivity(chooser);
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        LinkItemClickListener.tickF = (LinkItemClickListener.tickE + 43) % 128;
    }

    // Decodes an obfuscated string constant from cipherChars.
    private static String decodeText(final boolean reverse, final int[] array, final byte[] array2) {
        final int tick = LinkItemClickListener.tickE + 107;
        LinkItemClickListener.tickF = tick % 128;
        final int length;
        final int shift;
        final int rotation;
        char[] chars;
        // The parity of tickE + 107 picks the layout. The even path reads rotation from array[4]
        // and copies into chars starting at index 1; the odd path reads array[3] and copies
        // starting at index 0.
        if (tick % 2 == 0) {
            final int offset = array[0];
            length = array[1];
            shift = array[2];
            rotation = array[4];
            chars = new char[length];
            System.arraycopy(LinkItemClickListener.cipherChars, offset, chars, 1, length);
        } else {
            final int offset = array[0];
            length = array[1];
            shift = array[2];
            rotation = array[3];
            chars = new char[length];
            System.arraycopy(LinkItemClickListener.cipherChars, offset, chars, 0, length);
        }
        // Each character becomes twice the copied value, plus 1 where the flag byte is 1, minus
        // the previous result. Example: chars {3, 4} with flags {1, 0} give 6 + 1 - 0 = 7, then 8
        // - 7 = 1.
        if (array2 != null) {
            final char[] decoded = new char[length];
            char c = '\0';
            for (int n = 0; n < length; n++) {
                if (array2[n] == 1) {
                    LinkItemClickListener.tickF = (LinkItemClickListener.tickE + 63) % 128;
                    decoded[n] = (char) ((chars[n] << 1) + 1 - c);
                } else {
                    decoded[n] = (char) ((chars[n] << 1) - c);
                    LinkItemClickListener.tickE = (LinkItemClickListener.tickF + 21) % 128;
                }
                c = decoded[n];
            }
            chars = decoded;
        }
        // Rotates left by rotation. With length 5 and rotation 2, "abcde" becomes "cdeab": the
        // first two characters move to the end.
        if (rotation > 0) {
            final char[] copy = new char[length];
            System.arraycopy(chars, 0, copy, 0, length);
            System.arraycopy(copy, 0, chars, length - rotation, rotation);
            System.arraycopy(copy, rotation, chars, 0, length - rotation);
        }
        if (reverse) {
            final char[] reversed = new char[length];
            for (int n = 0; n < length; n++) {
                reversed[n] = chars[length - n - 1];
            }
            chars = reversed;
        }
        if (shift > 0) {
            LinkItemClickListener.tickF = (LinkItemClickListener.tickE + 101) % 128;
            for (int n = 0; n < length; n++) {
                // array[2] is the same value as shift, so each character is lowered by shift after
                // the optional reversal.
                chars[n] -= array[2];
                LinkItemClickListener.tickF = (LinkItemClickListener.tickE + 23) % 128;
            }
        }
        return new String(chars);
    }

    LinkItemClickListener(final InviteLinkFragment owner, final ClipboardManager manager) {
        this.owner = owner;
        this.manager = manager;
    }

    static {
        LinkItemClickListener.tickE = 0;
        LinkItemClickListener.tickF = 1;
        LinkItemClickListener.cipherChars = new char[0];
    }
}
