/*
 * Node carrying a single public text string.
 */
package app.ui;

public final class TextNode2 extends Node {
    public String text;

    public TextNode2(String text) {
        this.text = text;
    }
}
