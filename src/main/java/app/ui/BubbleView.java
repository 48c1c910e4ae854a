package app.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The row of one message: the date header (timeView) and the first-unread divider (innerView)
 * above, then the sender's avatar and the bubble's content. mode 0 is an incoming message (left,
 * with the avatar when avatarVisible), 1 an outgoing one (right), 2 a full-width one (service).
 * The content is the view added with addView(View); a tap on the avatar goes to the click callback
 * with the sender's id.
 */
public class BubbleView extends LinearLayout {
    public int mode;
    public boolean avatarVisible = true;
    public boolean timeVisible;
    public boolean innerShown;
    public final TextView timeView;
    public final TextView innerView;
    public final AvatarFrameView avatarFrame;
    private final LinearLayout row;
    private final FrameLayout container;
    private ClickCallback clickCallback;
    private LongClickCallback longClickCallback;

    public interface ClickCallback {
        void onPositionChanged(int senderId);
    }

    public interface LongClickCallback {
        void onPositionHover(int senderId);
    }

    public BubbleView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        timeView = new TextView(context);
        timeView.setGravity(Gravity.CENTER);
        timeView.setVisibility(GONE);
        innerView = new TextView(context);
        innerView.setGravity(Gravity.CENTER);
        innerView.setText(R.string.chat_new_messages);
        innerView.setVisibility(GONE);
        row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        avatarFrame = new AvatarFrameView(context);
        avatarFrame.setupAvatar(40);
        container = new FrameLayout(context);
        row.addView(avatarFrame, new LinearLayout.LayoutParams(DisplayMetricsHelper.dpToPx(40), DisplayMetricsHelper.dpToPx(40)));
        row.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(timeView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(innerView, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        super.addView(row, -1, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** The bubble's content goes into the container. */
    @Override
    public void addView(View child) {
        container.addView(child);
    }

    @Override
    public void addView(View child, int width, int height) {
        container.addView(child, width, height);
    }

    public final ViewGroup getContainer() {
        return container;
    }

    public final void setOnClickListener(ClickCallback callback) {
        clickCallback = callback;
    }

    public final void setOnLongClickListener(LongClickCallback callback) {
        longClickCallback = callback;
    }

    public final void setBubbleSelected(boolean selected) {
        setBackgroundColor(selected ? Color.argb(60, 33, 150, 243) : Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        row.setGravity(mode == 1 ? Gravity.END : Gravity.START);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** A tap on the avatar of senderId. */
    public static final class ClickHandler implements View.OnClickListener {
        private final BubbleView view;
        private final int senderId;

        public ClickHandler(BubbleView view, int senderId) {
            this.view = view;
            this.senderId = senderId;
        }

        @Override
        public void onClick(View v) {
            if (view.clickCallback != null) {
                view.clickCallback.onPositionChanged(senderId);
            }
        }
    }

    public static final class LongClickHandler implements View.OnLongClickListener {
        private final BubbleView view;
        private final int senderId;

        public LongClickHandler(BubbleView view, int senderId) {
            this.view = view;
            this.senderId = senderId;
        }

        @Override
        public boolean onLongClick(View v) {
            if (view.longClickCallback == null) {
                return false;
            }
            view.longClickCallback.onPositionHover(senderId);
            return true;
        }
    }
}
