package app.ui;

/** A promise of one value (smallest version: the core issue completes it). */
public class AsyncHelper<T> {
}
