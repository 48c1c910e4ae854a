package app.ui;

import java.util.List;

/** Builds the display models of a whole list (e.g. the formatted texts of messages). */
public interface SpanProvider<T> {
    Object buildSpans(List<T> items);
}
