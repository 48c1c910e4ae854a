package app.ui;

/** The mailbox kind that actor props may name; the dispatcher's queue is used when it is null. */
public interface Sink {
}
