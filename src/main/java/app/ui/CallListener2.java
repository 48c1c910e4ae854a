package app.ui;

/**
 * Call lifecycle callbacks; CallSession delivers them from EventTask runs on Executor2.
 */
public interface CallListener2 {

    /**
     * Called to notify that the call is ringing.
     */
    void onRinging();

    /**
     * Called to notify that the call has connected.
     */
    void onConnected();

    /**
     * Called to notify that the call has ended.
     */
    void onEnded();
}
