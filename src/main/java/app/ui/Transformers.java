package app.ui;

public final class Transformers {
    /** Leaves every element as it is. */
    public static final Transformer DEFAULT = value -> value;

    private Transformers() {
    }
}
