package app.ui;

/** A link of a message's markup: the text shown and the address it opens. */
public final class LinkNode extends Node {
    public final String text;
    public final String url;

    public LinkNode(String text, String url) {
        this.text = text;
        this.url = url;
    }
}
