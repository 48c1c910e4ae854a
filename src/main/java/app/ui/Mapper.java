package app.ui;

/**
 * One step of a promise chain: maps a result to the next value or promise.
 */
public interface Mapper {
    Object apply(Object result);
}
