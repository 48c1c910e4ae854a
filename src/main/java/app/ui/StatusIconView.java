package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The icon of a settings row, drawn in one tint colour. */
public final class StatusIconView extends ImageView {
    public StatusIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setTint(int color) {
        setColorFilter(color);
    }
}
