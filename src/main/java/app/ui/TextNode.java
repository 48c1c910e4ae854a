package app.ui;

/** Text content; index counts the edits, so a changed text is formatted again. */
public final class TextNode extends ByteEncoder {
    public final String text;
    public final int index;

    public TextNode(String text, int index) {
        this.text = text;
        this.index = index;
    }
}
