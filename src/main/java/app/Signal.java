package app;

/** A named signal delivered to a {@link SignalListener}. */
public final class Signal {
    public final String name;

    public Signal(String name) {
        this.name = name;
    }
}
