/*
 * Wraps a circular avatar image and a small offline badge in one frame. Both children are created
 * in setupAvatar rather than in the constructors, so callers must call it before setOnline or
 * before reading avatarView.
 */
package app.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public final class AvatarFrameView extends FrameLayout {
    /**
     * Public and null until setupAvatar runs.
     */
    public FileImageView avatarView;
    private ImageView offlineIcon;
    private boolean online = false;

    public AvatarFrameView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    public AvatarFrameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public AvatarFrameView(Context context) {
        super(context);
    }

    public final void setupAvatar(int i) {
        this.avatarView = new FileImageView(getContext());
        this.avatarView.setPlaceholder(i, 18.0f);
        addView(this.avatarView);
        this.offlineIcon = new ImageView(getContext());
        this.offlineIcon.setImageResource(R.drawable.indicator_offline);
        // 4 is View.INVISIBLE, so the badge keeps its layout space while hidden.
        this.offlineIcon.setVisibility(4);
        // The badge is 11dp square, and gravity 85 is Gravity.BOTTOM | Gravity.RIGHT, which pins
        // it to the lower right corner.
        addView(this.offlineIcon, new LayoutParams(DisplayMetricsHelper.dpToPx(11.0f), DisplayMetricsHelper.dpToPx(11.0f), 85));
    }

    public final void setOnline(boolean z, boolean z2) {
        // Requires setupAvatar to have run first, because offlineIcon is null until then.
        this.offlineIcon.setVisibility(4);
    }
}
