/*
 * Abstract source of work whose execute returns an AsyncHelper carrying no value.
 */
package app.ui;

public abstract class TaskSource {
    public abstract AsyncHelper<VoidType> execute();
}
