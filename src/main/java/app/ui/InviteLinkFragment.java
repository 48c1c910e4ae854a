/*
 * Shows a fixed five-row list for one invite link. onCreateView reads the link id from the
 * arguments, starts LinkFetchTask with a session reached by reflection, and builds a themed
 * ListView whose rows LinkActionHolder renders through LinkAdapter. The fetched link lives in the
 * shared inviteLink field: row 0 displays it, and LinkItemClickListener and RevokeConfirmListener
 * read and replace it. Create the fragment with newInstance, because onCreateView reads the id
 * back under the key newInstance wrote.
 */
package app.ui;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

public final class InviteLinkFragment extends ProgressFragment {
    // Counters that select the branch taken in decodeString.
    static int tickA = 0;
    static int tickB = 1;
    /**
     * Operand that decodeString applies to every output character, as a remainder divisor in one
     * branch and as an XOR mask in the other.
     */
    private static char xorKey = '\u90e7';
    /**
     * Null until a fetch succeeds. It is written by the fetch callback and by
     * RevokeConfirmListener.onSuccess, and read by row 0 and by the click listener.
     */
    String inviteLink;
    /**
     * Both the fetch callbacks and RevokeConfirmListener call notifyDataSetChanged on this, so
     * rows rebind whenever inviteLink changes.
     */
    LinkAdapter adapter;
    /**
     * Kept after onCreateView so that RevokeConfirmListener revokes the same link that was
     * fetched.
     */
    int linkId;
    /**
     * Visible until a fetch succeeds; the success callback hides it and shows listView in its
     * place.
     */
    private TextView emptyView;
    private ListView listView;

    @Override
    public final View onCreateView(final LayoutInflater inflater, final ViewGroup viewGroup, final Bundle bundle) {
        try {
            // The key is built by decodeString with exactly the arguments newInstance uses, so
            // this lookup finds the int stored there.
            final int linkId = this.getArguments().getInt(decodeString(new char[0], new char[0], '\0', 0, new char[0]).intern());
            this.linkId = linkId;
            Object app;
            // Method.invoke wraps a failure of the called method in another exception. The catch
            // rethrows the wrapped cause when there is one, so the real exception surfaces, and
            // the outer catch passes it on through sneakyThrow. Every reflective call below
            // repeats this pattern.
            try {
                app = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            Session session;
            try {
                // The session comes from a second reflective call made on the object returned
                // above, so the two calls must run in this order.
                session = (Session) ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(app, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            final InviteLinkFragment fragment = this;
            // The fetch starts before any view exists. onSuccess stores the link, rebinds the rows
            // and swaps the empty view for the list. onError only toasts and rebinds, which leaves
            // the empty view showing.
            new LinkFetchTask(session, linkId).execute(new AsyncHelper.ResultCallback() {
                @Override
                public final void onSuccess(final Object inviteLink) {
                    fragment.inviteLink = (String) inviteLink;
                    fragment.adapter.notifyDataSetChanged();
                    ViewUtils.hide(fragment.emptyView, true);
                    ViewUtils.show(fragment.listView, true);
                }

                @Override
                public final void onError(final Exception ex) {
                    Toast.makeText(fragment.getActivity(), fragment.getString(R.string.invite_link_error_get_link), 0).show();
                    fragment.adapter.notifyDataSetChanged();
                }
            });
            // The service name is decoded at run time. The resulting clipboard manager is handed
            // to the click listener for the copy rows.
            final ClipboardManager clipboardManager = (ClipboardManager) this.getActivity().getSystemService(decodeString(new char[0], new char[0], '\0', -1138730096, new char[0]).intern());
            // attachToRoot is false because the fragment framework attaches the returned view
            // itself.
            final View inflate = inflater.inflate(R.layout.fragment_list, viewGroup, false);
            Object themeForView;
            try {
                themeForView = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // The root background is dividerColor passed through scaleColor with 0.9375. The
            // footer and the hint row container use the same call, so those surfaces match, while
            // the list itself uses the unscaled color.
            inflate.setBackgroundColor(ThemeColors.scaleColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForView)).dividerColor, 0.9375));
            this.listView = (ListView) inflate.findViewById(R.id.listView);
            Object themeForList;
            try {
                themeForList = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            this.listView.setBackgroundColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForList)).dividerColor);
            (this.emptyView = (TextView) inflate.findViewById(R.id.emptyView)).setText(this.getString(R.string.invite_link_empty_view));
            Object themeForEmptyView;
            try {
                themeForEmptyView = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            // Each colour below is read fresh from a ThemeColors object obtained reflectively;
            // this one takes bubbleGlow for the empty message.
            this.emptyView.setTextColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForEmptyView)).bubbleGlow);
            this.adapter = new LinkAdapter(this.getActivity());
            this.listView.setAdapter(this.adapter);
            // One listener serves every row and switches on the clicked position. It therefore
            // relies on the five-row order that bindView also uses.
            this.listView.setOnItemClickListener(new LinkItemClickListener(this, clipboardManager));
            // The list is given as the parent so the footer gets proper layout params, but the
            // footer is not attached here.
            final View inflate2 = inflater.inflate(R.layout.fragment_link_item_footer, this.listView, false);
            Object themeForFooter;
            try {
                themeForFooter = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            inflate2.setBackgroundColor(ThemeColors.scaleColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForFooter)).dividerColor, 0.9375));
            // The footer is added as not selectable, so tapping it does nothing, and rows 0 to 4
            // keep their positions for the click listener.
            this.listView.addFooterView(inflate2, null, false);
            return inflate;
        } catch (Throwable t) {
            // sneakyThrow never returns. Writing it as throw tells the compiler that this path
            // ends without a return value.
            throw sneakyThrow(t);
        }
    }

    public static InviteLinkFragment newInstance(final int n) {
        final InviteLinkFragment inviteLinkFragment = new InviteLinkFragment();
        final Bundle arguments = new Bundle();
        // The id goes into the arguments Bundle, so the fragment framework keeps it when it
        // recreates the fragment.
        arguments.putInt(decodeString(new char[0], new char[0], '\0', 0, new char[0]).intern(), n);
        inviteLinkFragment.setArguments(arguments);
        return inviteLinkFragment;
    }

    /**
     * The rows are positions, not data. The count is fixed at 5, items are null, and ids equal
     * positions, so LinkActionHolder.bindView picks each row's content from the position alone.
     */
    final class LinkAdapter extends BaseListAdapter {
        private InviteLinkFragment owner;

        @Override
        public final int getCount() {
            // Five rows match cases 0 to 4 in bindView and in LinkItemClickListener.onItemClick;
            // changing the count means changing both switches.
            return 5;
        }

        @Override
        public final Object getItem(final int n) {
            return null;
        }

        @Override
        public final long getItemId(final int n) {
            return n;
        }

        @Override
        public final ItemRenderer createHolder() {
            // LinkActionHolder is an inner class, so it needs the fragment as its enclosing
            // instance to reach inviteLink and getString.
            return this.owner.new LinkActionHolder();
        }

        protected LinkAdapter(final Context context) {
            super(context);
            this.owner = InviteLinkFragment.this;
        }
    }

    // Decodes an obfuscated string constant.
    private static String decodeString(final char[] seed, final char[] key, final char keyMask, final int seedOffset, final char[] data) {
        // The counter writes only steer which branch the loop takes. tickA is recomputed from
        // tickB here and again below before the loop starts.
        InviteLinkFragment.tickA = (InviteLinkFragment.tickB + 73) % 128;
        // key and seed are cloned, so the mask, the offset and ArrayMixer.mix change only the
        // copies and never the caller's arrays.
        final char[] keyCopy = key.clone();
        final char[] seedCopy = seed.clone();
        keyCopy[0] ^= keyMask;
        seedCopy[2] += (char) seedOffset;
        final int length = data.length;
        final char[] result = new char[length];
        int index = 0;
        InviteLinkFragment.tickA = (InviteLinkFragment.tickB + 29) % 128;
        // tickA does not change inside the loop, so tick and the branch are the same for every
        // index in one call. Starting from tickB = 1: tickA = 30, tick = 77 (odd), so the XOR
        // branch runs with index stepping by 1, and tickB is left at 77 for the next call.
        while (index < length) {
            final int tick = InviteLinkFragment.tickA + 47;
            InviteLinkFragment.tickB = tick % 128;
            if (tick % 2 == 0) {
                ArrayMixer.mix(keyCopy, seedCopy, index);
                // Even branch: ORs the data character with a key element, takes the remainder by
                // xorKey, then advances the index by 86.
                result[index] = (char) (int) ((long) (data[index] | keyCopy[index / 3 >> 5]) % InviteLinkFragment.xorKey);
                index += 86;
            } else {
                ArrayMixer.mix(keyCopy, seedCopy, index);
                // Odd branch: XORs the data character with keyCopy[(index + 3) % 4] and then with
                // xorKey. For example, index 0 uses keyCopy[3] and index 1 uses keyCopy[0].
                result[index] = (char) (int) ((long) (data[index] ^ keyCopy[(index + 3) % 4]) ^ InviteLinkFragment.xorKey);
                index++;
            }
        }
        return new String(result);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast to T lets a checked throwable escape without a throws clause. The
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }

    /**
     * Holds one row's views. createView inflates them and caches references, and bindView fills
     * them for a position. Views are recycled, so bindView resets in both branches every property
     * it sets: background, shadow and divider visibility, colour and text size.
     */
    final class LinkActionHolder extends ItemRenderer {
        private static int tickC = 0;
        private static int tickD = 1;
        /**
         * Constant that decodeLabel XORs into, or subtracts from, every character it produces.
         */
        private static long cipherKey = -3970880442345204363L;
        private View divider;
        private TextView actionText;
        private View bottomShadow;
        private View topShadow;
        private InviteLinkFragment owner;
        private FrameLayout actionContainer;

        @Override
        public final View createView(final Object o, final ViewGroup viewGroup, final Context context) {
            try {
                // The context is cast to Activity to get its layout inflater. Any other context
                // throws ClassCastException, which is rethrown through sneakyThrow.
                final View inflate = ((Activity) context).getLayoutInflater().inflate(R.layout.fragment_invite_link_item, viewGroup, false);
                this.actionText = (TextView) inflate.findViewById(R.id.action);
                Object themeForText;
                try {
                    themeForText = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                // bubbleInset is the default text colour. bindView sets it again for every row
                // except the hint row.
                this.actionText.setTextColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForText)).bubbleInset);
                this.actionContainer = (FrameLayout) inflate.findViewById(R.id.linksActionContainer);
                this.topShadow = inflate.findViewById(R.id.top_shadow);
                this.bottomShadow = inflate.findViewById(R.id.bot_shadow);
                this.divider = inflate.findViewById(R.id.divider);
                Object themeForDivider;
                try {
                    themeForDivider = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                } catch (Throwable e) {
                    Throwable cause = e.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw e;
                }
                this.divider.setBackgroundColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForDivider)).bubbleShadow);
                LinkActionHolder.tickC = (LinkActionHolder.tickD + 41) % 128;
                return inflate;
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        @Override
        public final void bindView(final Object item, final int position, final Context context) {
            try {
                // Position order: 0 shows the link, 1 the hint, 2 copy, 3 revoke, 4 share.
                // LinkItemClickListener acts on the same order.
                switch (position) {
                    case 0: {
                        // Before the fetch completes inviteLink is null, and TextView shows null
                        // as empty text.
                        this.actionText.setText(this.owner.inviteLink);
                        break;
                    }
                    case 1: {
                        final String hint = this.owner.getString(R.string.invite_link_hint);
                        // The placeholder is decoded at run time. String.replace swaps every
                        // occurrence of it in the hint and leaves the hint unchanged when it is
                        // absent.
                        final String placeholder = decodeLabel(new char[0]).intern();
                        Object hintSource;
                        try {
                            hintSource = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        CharSequence replacement;
                        try {
                            // The replacement text comes from a reflective call on the object
                            // obtained just above, so the two calls must run in this order.
                            replacement = (CharSequence) ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(hintSource, (Object[]) null);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        this.actionText.setText(hint.replace(placeholder, replacement));
                        break;
                    }
                    case 2: {
                        this.actionText.setText(this.owner.getString(R.string.invite_link_action_copy));
                        break;
                    }
                    case 3: {
                        this.actionText.setText(this.owner.getString(R.string.invite_link_action_revoke));
                        LinkActionHolder.tickC = (LinkActionHolder.tickD + 73) % 128;
                        break;
                    }
                    case 4: {
                        this.actionText.setText(this.owner.getString(R.string.invite_link_action_share));
                        break;
                    }
                    default: {
                        break;
                    }
                }
                // The hint row looks like a raised panel: scaled background, both shadows VISIBLE
                // (0), the divider INVISIBLE (4) so it keeps its space, and 14sp text.
                if (position == 1) {
                    LinkActionHolder.tickD = (LinkActionHolder.tickC + 103) % 128;
                    Object themeForContainer;
                    try {
                        themeForContainer = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.actionContainer.setBackgroundColor(ThemeColors.scaleColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForContainer)).dividerColor, 0.9375));
                    this.topShadow.setVisibility(0);
                    this.bottomShadow.setVisibility(0);
                    this.divider.setVisibility(4);
                    Object themeForHint;
                    try {
                        themeForHint = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.actionText.setTextColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForHint)).bubbleElevation);
                    this.actionText.setTextSize(14.0f);
                } else {
                    // Every other row gets a transparent background (0), hidden shadows and a
                    // visible divider. This must be set here because a recycled view may last have
                    // shown the hint row.
                    this.actionContainer.setBackgroundColor(0);
                    this.topShadow.setVisibility(4);
                    this.bottomShadow.setVisibility(4);
                    this.divider.setVisibility(0);
                    Object themeForAction;
                    try {
                        themeForAction = ((Class<?>) Classes.by(4, 0, '\u7425')).getMethod("", (Class<?>[]) null).invoke(null, (Object[]) null);
                    } catch (Throwable e) {
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    this.actionText.setTextColor(((ThemeColors) ((Class<?>) Classes.by(4, 0, '\u7425')).getField("").get(themeForAction)).bubbleInset);
                    // setTextSize with a plain float is in sp, so action rows use 16sp against the
                    // hint's 14sp.
                    this.actionText.setTextSize(16.0f);
                }
            } catch (Throwable t) {
                throw sneakyThrow(t);
            }
        }

        // Decodes an obfuscated string constant.
        private static String decodeLabel(final char[] array) {
            // The first input character c is a parameter, not output: the result has array.length
            // - 1 characters, and c is used as a shift in one branch and a factor in the other.
            LinkActionHolder.tickD = (LinkActionHolder.tickC + 11) % 128;
            final char c = array[0];
            final char[] array2 = new char[array.length - 1];
            int n = 1;
            LinkActionHolder.tickD = (LinkActionHolder.tickC + 111) % 128;
            while (n < array.length) {
                // With tickC = 0 on entry, tickD becomes 111 and tick is 234 (even). The else
                // branch then runs for every index, because tickD does not change inside the loop.
                final int tick = LinkActionHolder.tickD + 123;
                LinkActionHolder.tickC = tick % 128;
                if (tick % 2 != 0) {
                    array2[n * 1] = (char) (int) ((array[n] ^ n >>> c) - LinkActionHolder.cipherKey);
                    n += 14;
                } else {
                    final int n2 = n - 1;
                    final long n3 = array[n] ^ n * c;
                    // Even branch: XORs array[n] with n * c, then with cipherKey, and stores the
                    // result one slot earlier. The cast to char keeps the low 16 bits of the long
                    // result.
                    array2[n2] = (char) (int) (n3 ^ LinkActionHolder.cipherKey);
                    n++;
                }
            }
            return new String(array2);
        }

        /**
         * Private: the fragment builds holders through owner.new in LinkAdapter.createHolder.
         */
        private LinkActionHolder() {
            this.owner = InviteLinkFragment.this;
        }
    }
}
