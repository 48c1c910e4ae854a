package app.ui;

/** Hears a tap (accept) and a long press (test) on a list row's item. */
public interface Selector<T> extends ItemListener<T> {
}
