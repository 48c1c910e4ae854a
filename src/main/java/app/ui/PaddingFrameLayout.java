/*
 * FrameLayout that switches a bottom padding on its child RelativeLayout with id container. Before
 * each layout pass the padding is cleared unless paddingApplied is set; after the pass it is set
 * to bottomPadding when paddingApplied is set.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

public class PaddingFrameLayout extends FrameLayout {
    public int bottomPadding;
    private RelativeLayout container;
    public boolean paddingApplied = false;
    public boolean paddingPending = false;

    public PaddingFrameLayout(Context context) {
        super(context);
    }

    public PaddingFrameLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public PaddingFrameLayout(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    @Override
    protected void onLayout(boolean z, int i, int i2, int i3, int i4) {
        if (!(this.container == null || this.paddingApplied)) {
            // setPadding is called only when the value differs, so a layout pass whose padding
            // already matches does not change the view again.
            if (this.container.getPaddingBottom() != 0) {
                this.container.setPadding(0, 0, 0, 0);
            }
            this.paddingPending = this.paddingApplied;
        }
        super.onLayout(z, i, i2, i3, i4);
        if (this.container != null && this.paddingApplied) {
            if (this.container.getPaddingBottom() != this.bottomPadding) {
                this.container.setPadding(0, 0, 0, this.bottomPadding);
            }
            this.paddingPending = this.paddingApplied;
        }
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // Looked up after super.onMeasure, and until it is found onLayout leaves the padding
        // alone. The found view must be a RelativeLayout, or the cast fails.
        if (this.container == null) {
            this.container = (RelativeLayout) findViewById(R.id.container);
        }
    }
}
