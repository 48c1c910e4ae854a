package app.ui;

/**
 * @Description 回调类
 */
public interface Callback3<T> {
    /**
     * Called with a single result of type T.
     */
    void onResult(T result);
}
