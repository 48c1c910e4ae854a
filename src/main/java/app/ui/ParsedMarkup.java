package app.ui;

import java.util.ArrayList;
import java.util.List;

/** A markup text parsed into its segments. */
final class ParsedMarkup {
    final List<MarkupSegment> segments = new ArrayList<>();
}
