package app.ui;

/** Two-value listener of a binding made by a fragment. */
public interface PairListener<A, B> {
    void accept(A first, B second);
}
