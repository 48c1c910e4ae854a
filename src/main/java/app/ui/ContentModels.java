package app.ui;

import android.text.Spannable;

/** What SpannedTextFactory prepares for the bubbles, position for position. */
public final class ContentModels {
    private ContentModels() {
    }

    /** text: the mentions in front of the content (clickable spans), or null. */
    public static class Content {
        public final Spannable text;
        /** The message body with its links, or null when it has none. */
        public Spannable spannable;

        public Content(Spannable text) {
            this.text = text;
        }
    }

    /** A text message: the plain body beside the mentions and the linked body. */
    public static final class TextMessage extends Content {
        public final String body;

        public TextMessage(Spannable mentions, String body, Spannable spannable) {
            super(mentions);
            this.body = body;
            this.spannable = spannable;
        }
    }

    public static final class ContentList {
        public final Content[] models;

        public ContentList(Content[] models) {
            this.models = models;
        }
    }
}
