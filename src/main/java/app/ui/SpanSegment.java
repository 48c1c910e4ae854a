package app.ui;

import java.util.List;

/** A mention in front of a message: its text and the ids of the users it names. */
public final class SpanSegment {
    public final String text;
    public final List<Integer> indices;

    public SpanSegment(String text, List<Integer> indices) {
        this.text = text;
        this.indices = indices;
    }
}
