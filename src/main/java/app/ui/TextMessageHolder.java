/*
 * Chat row that shows a text message in an incoming or outgoing bubble, with its time and, for the
 * user's own messages, a delivery-state icon. The constructor styles the text and time views, sets
 * up a paint used only for font metrics and caches five theme colors. onBindMessage turns the
 * message into a formatted CharSequence and hands it to updateBubble, which sets the bubble
 * background, typeface, text, touch handling and state icon.
 */
package app.ui;

import android.graphics.Paint;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TextMessageHolder extends ChatMessageHolder {
    protected ViewGroup container;
    protected TextView tv_text;
    private FrameLayout fl_bubble;
    private TextView tv_time;
    private StateIconView stateIcon;
    /**
     * Has a text size of 25 sp; its font metrics are passed to TextFormatter.format on every bind.
     */
    private TextPaint measurePaint;
    private int gray;
    private int blue;
    private int cyan;
    private int orange;
    private int red;

    public TextMessageHolder(ChatAdapter adapter, View itemView) {
        super(adapter, itemView, false);
        container = itemView.findViewById(R.id.mainContainer);
        fl_bubble = itemView.findViewById(R.id.fl_bubble);
        tv_text = itemView.findViewById(R.id.tv_text);
        tv_text.setTextColor(styles().bubbleInset);
        tv_text.setTypeface(Typefaces.getRegular());
        measurePaint = new TextPaint();
        measurePaint.setTextSize(DisplayMetricsHelper.spToPx(25));
        tv_time = itemView.findViewById(R.id.tv_time);
        appInstance();
        tv_time.setTypeface(Typefaces.getRegular());
        tv_time.setTextColor(styles().scrollbarColor);
        stateIcon = itemView.findViewById(R.id.stateIcon);
        gray = styles().placeholderColor;
        blue = styles().placeholderTint;
        cyan = styles().focusColor;
        orange = styles().focusRing;
        red = styles().disabledColor;
        // Called last, after every view field is set.
        recycle();
    }

    @Override
    protected void onBindMessage(ChatItem item, long peerReadServerTime, long peerReceivedServerTime, boolean initial, ContentModels.Content content) {
        TextMessage text = (TextMessage) content;
        Spannable spannable = content.text;
        CharSequence charSequence;
        // A message with a formatted Spannable is passed as is; otherwise its plain text is first
        // wrapped in a new SpannableStringBuilder.
        if (text.formatted != null) {
            Spannable copy = text.formatted;
            Paint.FontMetricsInt metrics = measurePaint.getFontMetricsInt();
            DisplayMetricsHelper.dpToPx(40);
            charSequence = TextFormatter.format(copy, metrics);
        } else {
            SpannableStringBuilder builder = new SpannableStringBuilder(text.text);
            Paint.FontMetricsInt metrics = measurePaint.getFontMetricsInt();
            DisplayMetricsHelper.dpToPx(40);
            charSequence = TextFormatter.format(builder, metrics);
        }
        // onBindMessage always passes false, so text bound here is never bold.
        updateBubble(charSequence, peerReadServerTime, peerReceivedServerTime, spannable, item, false);
    }

    public void updateBubble(CharSequence text, long peerReadServerTime, long peerReceivedServerTime, Spannable spannable, ChatItem item, boolean useBoldFont) {
        // Stores the adapter's current peer tag on the text view under R.id.peer on each bind.
        tv_text.setTag(R.id.peer, adapter.callbacks.getPeerTag());
        // Outgoing versus incoming is decided by comparing the sender with the current user's id;
        // session() is resolved reflectively again for each check.
        if (item.senderId == session().getUserId()) {
            fl_bubble.setBackgroundResource(R.drawable.bubble_text_out);
        } else {
            fl_bubble.setBackgroundResource(R.drawable.bubble_text_in);
        }
        if (useBoldFont) {
            // Both branches set the typeface, so a bold face from one bind does not carry into a
            // reused row.
            tv_text.setTypeface(Typefaces.bold());
        } else {
            tv_text.setTypeface(Typefaces.getRegular());
        }
        tv_text.setText(text);
        // A new BubbleMovementMethod, bound to this holder, is installed on each bind.
        tv_text.setMovementMethod(new BubbleMovementMethod());
        if (item.senderId == session().getUserId()) {
            stateIcon.setVisibility(View.VISIBLE);
            switch (item.status) {
                case 2:
                    // Shows read if the timestamp is at or before the peer's read time, delivered
                    // if it is at or before the received time, and sent otherwise; for example,
                    // timestamp 500 with read 400 and received 600 gives the cyan double check.
                    if (item.timestamp <= peerReadServerTime) {
                        stateIcon.setResource(R.drawable.msg_check_2);
                        stateIcon.setTint(orange);
                    } else if (item.timestamp <= peerReceivedServerTime) {
                        stateIcon.setResource(R.drawable.msg_check_2);
                        stateIcon.setTint(cyan);
                    } else {
                        stateIcon.setResource(R.drawable.msg_check_1);
                        stateIcon.setTint(blue);
                    }
                    break;
                case 5:
                    stateIcon.setResource(R.drawable.msg_error);
                    stateIcon.setTint(red);
                    break;
                default:
                    stateIcon.setResource(R.drawable.msg_clock);
                    stateIcon.setTint(gray);
                    break;
            }
        } else {
            stateIcon.setVisibility(View.GONE);
        }
        applyText(tv_time);
    }

    // The app-wide instance is reached reflectively through a class resolved at runtime.
    private static Object appInstance() {
        return callApp(null, "\u02ca");
    }

    private static Object callApp(Object app, String methodName) {
        try {
            return ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getMethod(methodName).invoke(app);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            throw sneakyThrow(cause != null ? cause : e);
        }
    }

    private static ThemeColors styles() {
        Object app = appInstance();
        try {
            return (ThemeColors) ((Class<?>) HiddenClasses.get(4, 0, '\u7425')).getField("\u02ca").get(app);
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    private static AccountSession session() {
        callApp(appInstance(), "\u02cb");
        return (AccountSession) callApp(appInstance(), "\u02cf");
    }

    // Rethrows any throwable without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets link spans in the text react to touches, then passes every event on to the message
     * container.
     */
    final class BubbleMovementMethod extends LinkMovementMethod {
        private TextMessageHolder holder = TextMessageHolder.this;

        @Override
        public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            super.onTouchEvent(widget, buffer, event);
            holder.container.onTouchEvent(event);
            // Returning true marks every touch on the text view as handled.
            return true;
        }
    }
}
