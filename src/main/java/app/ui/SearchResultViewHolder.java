/*
 * Builds one search result row in code: a 52 dp avatar on the left, a single-line title padded
 * past it, and a bottom divider inset to line up with the title. A tap passes the currently bound
 * item to the selector. bind updates the row for a new item and reloads the avatar only when the
 * target changes.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class SearchResultViewHolder extends FrameViewHolder {
    private int primaryColor;
    private FileImageView avatarView;
    private TextView titleView;
    private View divider;
    
    /**
     * Holds the last bound item and is null until the first bind. The click listener reads it at
     * tap time, so it reports the item shown now.
     */
    SearchItem currentItem;
    
    public SearchResultViewHolder(Context context, Selector<SearchItem> selector) {
        super(new FrameLayout(context));
        initViews(context, selector);
    }
    
    protected void initViews(Context context, Selector<SearchItem> selector) {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full-width rows as tall as their
        // content.
        itemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        
        primaryColor = context.getResources().getColor(R.color.primary);
        
        avatarView = new FileImageView(context);
        avatarView.setPlaceholder(DisplayMetricsHelper.dpToPx(52), 22);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(52), DisplayMetricsHelper.dpToPx(52));
        lp.leftMargin = DisplayMetricsHelper.dpToPx(12);
        lp.topMargin = DisplayMetricsHelper.dpToPx(6);
        lp.bottomMargin = DisplayMetricsHelper.dpToPx(6);
        lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        ((ViewGroup) itemView).addView(avatarView, lp);
        
        titleView = new TextView(context);
        titleView.setTextColor(ReflectiveComponents.theme().bubbleInset);
        // The 74 dp left padding is the 12 dp avatar margin plus the 52 dp avatar plus 10 dp, so
        // the text starts clear of the avatar.
        titleView.setPadding(DisplayMetricsHelper.dpToPx(74), 0, DisplayMetricsHelper.dpToPx(12), 0);
        titleView.setTextSize(16);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTypeface(Typefaces.getRegular());
        lp = new FrameLayout.LayoutParams(-2, -2);
        lp.gravity = Gravity.CENTER_VERTICAL;
        lp.topMargin = DisplayMetricsHelper.dpToPx(10);
        lp.bottomMargin = DisplayMetricsHelper.dpToPx(10);
        ((ViewGroup) itemView).addView(titleView, lp);
        
        divider = new View(context);
        divider.setBackgroundColor(ReflectiveComponents.theme().bubbleShadow);
        lp = new FrameLayout.LayoutParams(-1, context.getResources().getDimensionPixelSize(R.dimen.div_size));
        // The same 74 dp inset makes the divider start under the title instead of the avatar.
        lp.leftMargin = DisplayMetricsHelper.dpToPx(74);
        lp.rightMargin = DisplayMetricsHelper.dpToPx(12);
        lp.gravity = Gravity.BOTTOM;
        ((ViewGroup) itemView).addView(divider, lp);
        
        itemView.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.selector_fill));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selector.accept(currentItem);
            }
        });
    }
    
    public void bind(SearchItem item, String query, boolean hideDivider) {
        // For example, rebinding the same target with a new title skips the avatar load, while a
        // first bind or a different target loads it.
        boolean avatarUpdate = currentItem == null || !item.target.equals(currentItem.target);
        currentItem = item;
        
        if (avatarUpdate) {
            avatarView.loadAvatar(item.user, item.title, item.target.id);
        }
        // With a query, the title goes through TextFormatter.highlight using the primary colour.
        // Without one, the title is shown as it is.
        if (query != null) {
            titleView.setText(TextFormatter.highlight(item.title, query, primaryColor));
        } else {
            titleView.setText(item.title);
        }
        
        if (hideDivider) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }
    }
}
