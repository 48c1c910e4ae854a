package app.ui;

import android.text.Spannable;

/**
 * What SpannedTextFactory prepares for a text message: the mentions (Content.text), the plain text,
 * and the text with its links marked (null when it has none).
 */
public final class TextMessage extends ContentModels.Content {
    public final String text;
    public final Spannable formatted;

    public TextMessage(Spannable mentions, String text, Spannable formatted) {
        super(mentions);
        this.text = text;
        this.formatted = formatted;
    }
}
