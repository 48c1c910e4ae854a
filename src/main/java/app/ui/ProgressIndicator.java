package app.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** The progress of a file load in a bubble: value of maxValue (100 unless set). */
public final class ProgressIndicator extends ProgressBar {
    public ProgressIndicator(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }

    public final void setValue(int value) {
        setProgress(value);
    }

    public final void setMaxValue(int max) {
        setMax(max);
    }

    public final void setColor(int color) {
        setProgressTintList(ColorStateList.valueOf(color));
    }
}
