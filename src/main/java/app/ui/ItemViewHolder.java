/*
 * Builds one contact row entirely in code and keeps references to the views that ItemAdapter fills
 * on each bind. The outer frame is 64dp high. A 40dp strip on its left holds the group header, and
 * the rest holds a row with the avatar, a single-line title, an optional checkbox and a bottom
 * divider. Each colour is read from a field of a theme object fetched through reflection. The
 * views are created once here, and later binds change only their content and visibility.
 */
package app.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends FrameViewHolder {

    /**
     * Receives the row's click and long-click events, which ItemAdapter wires up on each bind.
     */
    ItemListener<Contact2> listener;
    final View dividerView;
    TextView headerView;
    /**
     * Fixed at construction; when false, checkBox stays null.
     */
    boolean showCheckbox;
    TextView titleView;
    CheckBox checkBox;
    FrameLayout rowLayout;
    FileImageView thumbView;

    public ItemViewHolder(final FrameLayout frameLayout, boolean checkbox, final Context context, ItemListener<Contact2> listener) {
        super(frameLayout);
        try {
            this.listener = listener;
            showCheckbox = checkbox;
            // 16dp, used for the title's top and bottom margins and the checkbox's right margin.
            final int n = DisplayMetricsHelper.dpToPx(16.0f);
            // -1 is MATCH_PARENT, so the row spans the full width at a fixed 64dp height.
            frameLayout.setLayoutParams(new RecyclerView.LayoutParams(-1, DisplayMetricsHelper.dpToPx(64.0f)));
            // Clickable content area of the row. Its background takes the dividerColor entry of
            // the theme.
            rowLayout = new FrameLayout(context);
            // The theme instance is obtained reflectively; its colour palette is read from a field of it
            Object rowTheme;
            try {
                rowTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            rowLayout.setBackgroundColor(((ThemeColors) ((Class) ClassTable.resolve(4, 0, '\u7425')).getField("\u02ca").get(rowTheme)).dividerColor);
            // A full-size child carrying selector_fill, drawn above the row's plain background
            // colour.
            final FrameLayout frameLayout2 = new FrameLayout(context);
            frameLayout2.setBackgroundResource(R.drawable.selector_fill);
            rowLayout.addView((View) frameLayout2, new FrameLayout.LayoutParams(-1, -1));
            // The 40dp left margin leaves room for the side strip added next.
            final FrameLayout.LayoutParams frameLayoutParams2 = new FrameLayout.LayoutParams(-1, -1);
            frameLayoutParams2.leftMargin = DisplayMetricsHelper.dpToPx(40.0f);
            frameLayout.addView((View) rowLayout, (ViewGroup.LayoutParams) frameLayoutParams2);
            // Left strip, 40dp wide and full height, painted in the same dividerColor; the header
            // view sits over it.
            final View view = new View(context);
            Object sideTheme;
            try {
                sideTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            view.setBackgroundColor(((ThemeColors) ((Class) ClassTable.resolve(4, 0, '\u7425')).getField("\u02ca").get(sideTheme)).dividerColor);
            frameLayout.addView(view, new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(40.0f), -1));
            // Avatar slot: 52dp plus 6dp top and bottom margins gives 64dp, the row height.
            // Gravity 19 is CENTER_VERTICAL|LEFT.
            thumbView = new FileImageView(context);
            thumbView.setPlaceholder(DisplayMetricsHelper.dpToPx(52.0f), 22.0f);
            final FrameLayout.LayoutParams frameLayoutParams3 = new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(52.0f), DisplayMetricsHelper.dpToPx(52.0f));
            frameLayoutParams3.leftMargin = DisplayMetricsHelper.dpToPx(6.0f);
            frameLayoutParams3.topMargin = DisplayMetricsHelper.dpToPx(6.0f);
            frameLayoutParams3.bottomMargin = DisplayMetricsHelper.dpToPx(6.0f);
            frameLayoutParams3.gravity = 19;
            rowLayout.addView((View) thumbView, (ViewGroup.LayoutParams) frameLayoutParams3);
            // The header is added to the outer frame, not to the row, so it sits in the left
            // strip. Text gravity 17 centres the text, and layout gravity 16 centres the view
            // vertically.
            headerView = new TextView(context);
            Object headerTheme;
            try {
                headerTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            headerView.setTextColor(((ThemeColors) ((Class) ClassTable.resolve(4, 0, '\u7425')).getField("\u02ca").get(headerTheme)).textColor);
            headerView.setTextSize(18.0f);
            headerView.setGravity(17);
            headerView.setTypeface(Typefaces.getMedium());
            final FrameLayout.LayoutParams frameLayoutParams4 = new FrameLayout.LayoutParams(DisplayMetricsHelper.dpToPx(40.0f), -2);
            frameLayoutParams4.leftMargin = DisplayMetricsHelper.dpToPx(6.0f);
            frameLayoutParams4.gravity = 16;
            frameLayout.addView((View) headerView, (ViewGroup.LayoutParams) frameLayoutParams4);
            titleView = new TextView(context);
            // Same reflective theme fetch; the title colour comes from the theme's bubbleInset
            // entry.
            Object titleTheme;
            try {
                titleTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            titleView.setTextColor(((ThemeColors) ((Class) ClassTable.resolve(4, 0, '\u7425')).getField("\u02ca").get(titleTheme)).bubbleInset);
            // The 72dp left padding clears the avatar, which ends at 58dp. The right padding is
            // 8dp, or 72dp when a checkbox occupies the right edge.
            titleView.setPadding(DisplayMetricsHelper.dpToPx(72.0f), 0, (checkbox ? DisplayMetricsHelper.dpToPx(64.0f) : 0) + DisplayMetricsHelper.dpToPx(8.0f), 0);
            titleView.setTextSize(16.0f);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setTypeface(Typefaces.getRegular());
            final FrameLayout.LayoutParams frameLayoutParams5 = new FrameLayout.LayoutParams(-2, -2);
            frameLayoutParams5.gravity = 16;
            // Margins of 16dp on each side keep the title centred inside the 64dp row.
            frameLayoutParams5.topMargin = n;
            frameLayoutParams5.bottomMargin = n;
            rowLayout.addView((View) titleView, (ViewGroup.LayoutParams) frameLayoutParams5);
            // The checkbox is neither clickable nor focusable, so taps reach rowLayout and its
            // click listener. Gravity 21 is CENTER_VERTICAL|RIGHT.
            if (checkbox) {
                checkBox = new CheckBox(context);
                checkBox.setClickable(false);
                checkBox.setFocusable(false);
                final FrameLayout.LayoutParams frameLayoutParams6 = new FrameLayout.LayoutParams(-2, -2);
                frameLayoutParams6.gravity = 21;
                frameLayoutParams6.rightMargin = n;
                rowLayout.addView((View) checkBox, (ViewGroup.LayoutParams) frameLayoutParams6);
            }
            // Bottom divider in the bubbleColorOut colour, with its height taken from the div_size
            // dimension. Gravity 80 is BOTTOM, and the 72dp left margin lines it up with the title
            // text.
            dividerView = new View(context);
            Object dividerTheme;
            try {
                dividerTheme = ((Class) ClassTable.resolve(4, 0, '\u7425')).getMethod("\u02ca", null).invoke(null, null);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }
            dividerView.setBackgroundColor(((ThemeColors) ((Class) ClassTable.resolve(4, 0, '\u7425')).getField("\u02ca").get(dividerTheme)).bubbleColorOut);
            final FrameLayout.LayoutParams frameLayoutParams7 = new FrameLayout.LayoutParams(-2, context.getResources().getDimensionPixelSize(R.dimen.div_size));
            frameLayoutParams7.gravity = 80;
            frameLayoutParams7.leftMargin = DisplayMetricsHelper.dpToPx(72.0f);
            rowLayout.addView(dividerView, frameLayoutParams7);
        } catch (Throwable thrown) {
            // Any throwable from the reflective lookups leaves the constructor unchanged through
            // rethrow.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Same unchecked-cast rethrow as in ItemAdapter: the throwable propagates as is, and the
        // return type only satisfies throw expressions.
        throw (T) thrown;
    }
}
