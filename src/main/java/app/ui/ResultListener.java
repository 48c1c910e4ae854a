/*
 * Callback that receives a result wrapped in an AsyncHelper.ResultCallback.
 */
package app.ui;

public interface ResultListener<T> {

    /**
     * Result value.
     */
    void onResult(AsyncHelper.ResultCallback<T> value);

}
