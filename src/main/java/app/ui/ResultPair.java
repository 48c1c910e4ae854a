/*
 * Immutable pairing of an AsyncOperation for Results.Item with a ResultObserver of the same item
 * type.
 */
package app.ui;

public final class ResultPair {
    public final AsyncOperation<Results.Item> operation;
    public final ResultObserver<Results.Item> observer;

    public ResultPair(AsyncOperation<Results.Item> operation, ResultObserver<Results.Item> observer) {
        this.operation = operation;
        this.observer = observer;
    }
}
