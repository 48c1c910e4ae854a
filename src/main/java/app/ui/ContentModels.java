package app.ui;

import android.text.Spannable;

/** What SpannedTextFactory prepares for the bubbles, position for position. */
public final class ContentModels {
    private ContentModels() {
    }

    /** text: the mentions in front of the content (clickable spans), or null. */
    public static class Content {
        public final Spannable text;

        public Content(Spannable text) {
            this.text = text;
        }
    }

    public static final class ContentList {
        public final Content[] models;

        public ContentList(Content[] models) {
            this.models = models;
        }
    }
}
