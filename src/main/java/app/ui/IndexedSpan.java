package app.ui;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/** A mention of a group member in a message (@ and the member's nick), shown in the link colour. */
final class IndexedSpan extends CharacterStyle {
    final String keyword;
    final int userId;

    IndexedSpan(String keyword, int userId) {
        this.keyword = keyword;
        this.userId = userId;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        paint.setColor(paint.linkColor);
    }
}
