package app.ui;

import android.content.Context;
import android.view.View;

/** A thin line between rows, in the theme's divider colour. */
public final class DividerView extends View {
    public DividerView(Context context) {
        super(context);
        setBackgroundColor(ThemeColors.scaleColor(new ThemeColors().dividerColor, 0.9));
    }
}
