package app.ui;

/** An event struct of a difference; its fields are kept as read and written back unchanged. */
public final class Event2 extends Item {
}
