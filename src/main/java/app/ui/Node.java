package app.ui;

/** A node of a message's markup text (plain text, a list of nodes, a link...). */
public abstract class Node {
}
