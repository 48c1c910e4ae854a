package app.ui;

/** Receives the current values of two observed values whenever either changes. */
public interface PairCallback<A, B> {
    void accept(A first, B second);
}
