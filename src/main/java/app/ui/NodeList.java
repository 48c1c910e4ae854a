/*
 * Node holding a Node array together with its own size count.
 */
package app.ui;

public final class NodeList extends Node {
    public int size;
    public Node[] items;

    public NodeList(int size, Node[] items) {
        this.size = size;
        this.items = items;
    }
}
