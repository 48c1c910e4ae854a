/*
 * Shows blocked entries in a RecyclerView, each row with an avatar, a display name, a divider and
 * a footer, and reports row clicks to an OnUnblockListener. Binding resolves each entry's key to a
 * user through the account session's member repository, and recycling cancels any pending avatar
 * load. Row colors come from a theme object that is read reflectively from the same core object
 * that yields the session. The list and the listener are kept by reference as given to the
 * constructor.
 */
package app.ui;

import android.app.Activity;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class BlockedUsersAdapter extends RecyclerView.Adapter<BlockedUsersAdapter.BlockedViewHolder> {
    /**
     * Kept by reference, so getItemCount and the last-row checks in binding read its current size.
     */
    List<BlockedEntry> items;
    OnUnblockListener listener;

    @Override
    public void onBindViewHolder(BlockedViewHolder paramBlockedViewHolder, int position) {
        BlockedEntry localEntry = items.get(position);
        // Invokes a further core method on the core object before the lookup, and its result is
        // discarded.
        invokeCore("\u02cb", invokeCore("\u02ca", null));
        // The avatar call below dereferences this user, so a null from the repository would throw
        // here.
        paramBlockedViewHolder.user = accountSession().getMemberRepository().get(localEntry.key);
        accountSession().ensureUserLoaded(localEntry.key);
        paramBlockedViewHolder.avatarView.loadAvatar(paramBlockedViewHolder.user.avatar.getValue(), paramBlockedViewHolder.user.displayName.getValue(), paramBlockedViewHolder.user.userId);
        paramBlockedViewHolder.nameView.setText(paramBlockedViewHolder.user.displayName.getValue());
        // The numbers are View visibility constants: 4 is INVISIBLE, 0 is VISIBLE and 8 is GONE.
        // With 3 items, position 2 hides its divider but keeps its space and shows the footer.
        // Positions 0 and 1 show the divider and remove the footer.
        paramBlockedViewHolder.dividerView.setVisibility(position == items.size() - 1 ? 4 : 0);
        paramBlockedViewHolder.footerView.setVisibility(position == items.size() - 1 ? 0 : 8);
    }

    @Override
    public void onViewRecycled(BlockedViewHolder paramBlockedViewHolder) {
        // Cancels any in-flight avatar load and clears the bound key and the image, so a recycled
        // holder starts empty when it is rebound to another user.
        FileImageView localFileImageView = paramBlockedViewHolder.avatarView;
        if (localFileImageView.loadingRequest != null) {
            localFileImageView.loadingRequest.cancel();
            localFileImageView.loadingRequest = null;
        }
        localFileImageView.boundKey = 0L;
        localFileImageView.setImageURI(Uri.EMPTY);
    }

    @Override
    public BlockedViewHolder onCreateViewHolder(ViewGroup paramViewGroup, int viewType) {
        // Casting the parent's context to Activity throws ClassCastException if the RecyclerView
        // was inflated with a context that is not an Activity.
        LayoutInflater localLayoutInflater = ((Activity) paramViewGroup.getContext()).getLayoutInflater();
        return new BlockedViewHolder(localLayoutInflater.inflate(R.layout.fragment_blocked_item, paramViewGroup, false));
    }

    public BlockedUsersAdapter(List<BlockedEntry> listEntries,
                               OnUnblockListener callback) {
        items = listEntries;
        listener = callback;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Reads the theme colors field from the core object obtained through reflection.
    private static ThemeColors themeColors() {
        Object core = invokeCore("\u02ca", null);
        try {
            // Unlike invokeCore, this rethrows whatever the field access throws directly, without
            // unwrapping a cause.
            return (ThemeColors) ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getField("\u02ca").get(core);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private static AccountSession accountSession() {
        Object core = invokeCore("\u02ca", null);
        return (AccountSession) invokeCore("\u02cf", core);
    }

    // Invokes a no-argument method of the reflectively loaded core class; the invoked method's own exception is rethrown as is.
    private static Object invokeCore(String name, Object target) {
        try {
            return ((Class) ReflectiveLoader.loadObfuscatedApiCall(4, 0, '\u7425')).getMethod(name, (Class[]) null).invoke(target, (Object[]) null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw rethrow(cause != null ? cause : e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Receives the BlockedUser last bound to the clicked row.
     */
    public interface OnUnblockListener {
        void onUnblock(BlockedUser paramBlockedUser);
    }

    /**
     * The holder is an inner, non-static class so its click handler can reach the adapter's
     * listener field.
     */
    public final class BlockedViewHolder extends RecyclerView.ViewHolder {
        /**
         * Replaced on each bind; the click handler reads it at click time, so a click reports the
         * user currently shown in the row.
         */
        BlockedUser user;
        TextView nameView;
        FileImageView avatarView;
        View dividerView;
        View footerView;
        private TextView unblockView;

        public BlockedViewHolder(View paramView) {
            super(paramView);
            // Theme colors are applied only here, once per holder, so a later change to the theme
            // reaches only holders created after it.
            paramView.setBackgroundColor(themeColors().dividerColor);
            this.nameView = (TextView) paramView.findViewById(R.id.name);
            this.avatarView = (FileImageView) paramView.findViewById(R.id.avatar);
            this.avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(42.0F), 22.0F);
            this.unblockView = ((TextView) paramView.findViewById(R.id.unblock));
            this.unblockView.setTextColor(themeColors().textColor);
            ((TextView) paramView.findViewById(R.id.name)).setTextColor(themeColors().bubbleInset);
            this.dividerView = paramView.findViewById(R.id.divider);
            this.dividerView.setBackgroundColor(themeColors().bubbleShadow);
            this.footerView = paramView.findViewById(R.id.footer);
            // The footer gets a color derived from the row background by scaleColor with factor
            // 0.9375.
            this.footerView.setBackgroundColor(ThemeColors.scaleColor(themeColors().dividerColor, 0.9375D));
            paramView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    listener.onUnblock(user);
                }
            });
        }
    }
}
