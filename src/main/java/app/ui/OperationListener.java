package app.ui;

/**
 * Progress, error and finish callbacks; CallOperation implements them and also forwards them to
 * its own listener.
 */
public interface OperationListener {

    /**
     * Notifies about progress.
     */
    void onProgress(float value);

    /**
     * Notifies about error.
     */
    void onError(Container each);

    /**
     * Finished.
     */
    void onFinished();
}
