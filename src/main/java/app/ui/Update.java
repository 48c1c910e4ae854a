package app.ui;

/** An update struct of a difference; its fields are kept as read and written back unchanged. */
public final class Update extends Item {
}
