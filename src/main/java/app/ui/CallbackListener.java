package app.ui;

/**
 * Callback that receives events.
 */
public interface CallbackListener {

    /**
     * Communicates an event to the callback function.
     *
     * @param event Event being communicated
     */
    void accept(ChatEvent event);
}
