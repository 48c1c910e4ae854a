package app.ui;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A mention in front of a message. highlighted when it names the signed-in user; color -1 keeps the
 * text's own colour (mentions over pictures).
 */
public final class ClickSpan extends ClickableSpan {
    public final String text;
    public final boolean highlighted;
    public final AvatarRequest peer;
    public final long messageId;
    private final int color;

    public ClickSpan(String text, boolean highlighted, AvatarRequest peer, long messageId, int color) {
        this.text = text;
        this.highlighted = highlighted;
        this.peer = peer;
        this.messageId = messageId;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        if (color != -1) {
            paint.setColor(color);
        }
        paint.setUnderlineText(false);
        paint.setFakeBoldText(highlighted);
    }

    /** The tap goes on to the bubble (its click and long click handle the message). */
    @Override
    public void onClick(View view) {
    }
}
