package app.ui;

/**
 * Callbacks for session outcomes; onResult receives an untyped result.
 */
public interface Listener {
    void onComplete();
    void onStatus(int status);
    void onCancel();
    void onResult(Object result);
}
