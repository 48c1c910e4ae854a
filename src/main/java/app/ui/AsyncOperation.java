/*
 * Abstract base for operations that run on typed request arguments and report completion through a
 * Void result callback.
 */
package app.ui;

public abstract class AsyncOperation<A extends Requests.RequestArgs> {

    protected abstract void execute(A args, ResultCallback<Void> callback);

    public RequestFactory.Builder<?> getRequest() {
      return ((RequestFactory) null).build();
    }


}
