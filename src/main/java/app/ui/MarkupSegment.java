package app.ui;

/** A part of a parsed markup text: type 0 is running text (nodes), type 1 a button that opens its link. */
final class MarkupSegment {
    final int type;
    final Node[] nodes;
    final LinkNode link;

    MarkupSegment(Node[] nodes) {
        this.type = 0;
        this.nodes = nodes;
        this.link = null;
    }

    MarkupSegment(LinkNode link) {
        this.type = 1;
        this.nodes = null;
        this.link = link;
    }
}
