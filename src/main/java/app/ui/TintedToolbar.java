/*
 * Forces one color onto a toolbar's contents. Each layout pass and each setItemColor call walks
 * the whole child tree. Image drawables are set to full opacity and given an SRC_IN color filter,
 * and text views get the color as their text color. Compound drawables of action menu items get
 * the same filter. Finally the title and subtitle colors are set. The itemColor field is the only
 * shared state, and because onLayout reapplies it, children added later are tinted on the next
 * layout.
 */
package app.ui;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

// This hack will apply the same tint to all toolbar icons
public class TintedToolbar extends Toolbar
{
    private Context context;

    /**
     * Stays 0 until setItemColor is called, and 0 is a fully transparent ARGB value, so with
     * SRC_IN a layout before then turns icons invisible.
     */
    private int itemColor;

    public TintedToolbar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    public TintedToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    public TintedToolbar(Context context)
    {
        super(context);
        this.context = context;
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b)
    {
        Log.d(decodeString(new char[]{}).intern(),decodeString(new char[]{}).intern());
        super.onLayout(changed, l, t, r, b);

        // Runs after super.onLayout so children that exist after this layout pass are covered too.
        applyTint(this, itemColor);
    }

    public void setItemColor(int color)
    {
        itemColor = color;
        applyTint(this, itemColor);
    }

    private static void applyTint(Toolbar toolbar, int color)
    {
        // SRC_IN keeps each drawable's alpha shape and replaces its colors, so icons become solid
        // silhouettes of the color; one filter instance is shared by all of them.
        PorterDuffColorFilter porterDuffColorFilter = new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN);

        for(int i = 0; i < toolbar.getChildCount(); i++)
        {
            View v = toolbar.getChildAt(i);

            tintViewTree(v, porterDuffColorFilter, color);
        }

        toolbar.setTitleTextColor(color);
        toolbar.setSubtitleTextColor(color);
    }
    private static void tintViewTree(View v, ColorFilter colorFilter, int color)
    {
        // These checks are not exclusive: an ImageButton also matches the ImageView branch, and
        // AutoCompleteTextView and EditText are TextViews, so they get setTextColor more than
        // once.
        if(v instanceof ImageButton)
        {
            ((ImageButton) v).getDrawable().setAlpha(255);
            ((ImageButton) v).getDrawable().setColorFilter(colorFilter);
        }
        if(v instanceof ImageView && !(v instanceof FileImageView))
        {
            ((ImageView) v).getDrawable().setAlpha(255);
            ((ImageView) v).getDrawable().setColorFilter(colorFilter);
        }
        if(v instanceof AutoCompleteTextView)
        {
            ((AutoCompleteTextView) v).setTextColor(color);
        }
        if(v instanceof TextView)
        {
            ((TextView) v).setTextColor(color);
        }
        if(v instanceof EditText)
        {
            ((EditText) v).setTextColor(color);
        }
        if(v instanceof ViewGroup)
        {
            for(int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
            {
                tintViewTree(((ViewGroup) v).getChildAt(i), colorFilter, color);
            }
        }
        // ActionMenuView's children were already visited as a ViewGroup; this pass additionally
        // filters ActionMenuItemView compound drawables, skipping empty slots.
        if(v instanceof ActionMenuView)
        {
            for(int i = 0; i < ((ActionMenuView) v).getChildCount(); i++)
            {
                View child = ((ActionMenuView) v).getChildAt(i);
                if(!(child instanceof ActionMenuItemView)) continue;
                for(int d = 0; d < ((ActionMenuItemView) child).getCompoundDrawables().length; d++)
                {
                    if(((ActionMenuItemView) child).getCompoundDrawables()[d] == null) continue;
                    ((ActionMenuItemView) child).getCompoundDrawables()[d].setColorFilter(colorFilter);
                }
            }
        }

    }

    private static long sKey = 335558405044362133L;

    // Decodes an obfuscated string literal
    private static String decodeString(char[] encoded) {
        char cPrev = encoded[0];
        char[] decoded = new char[(encoded.length - 1)];
        for (int i = 1; i < encoded.length; i++) {
            decoded[i - 1] = (char) ((int) ((((long) encoded[i]) ^ ((long) (i * cPrev))) ^ sKey));
        }
        return new String(decoded);
    }
}
