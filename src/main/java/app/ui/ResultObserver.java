package app.ui;

/** Observes the results of an asynchronous operation. */
public interface ResultObserver<T> {
}
