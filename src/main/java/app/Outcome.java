package app;

/** The result of a step: a value, or null when there is nothing to report. */
public final class Outcome<T> {
    public final T value;

    public Outcome(T value) {
        this.value = value;
    }
}
