package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The delivery tick of a sent message: one of the msg_* pictures, tinted by state. */
public final class StateIconView extends ImageView {
    public StateIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setResource(int drawable) {
        setImageResource(drawable);
    }

    public final void setTint(int color) {
        setImageTintList(ColorStateList.valueOf(color));
    }
}
