package app.ui;

/**
 * Holds the reference of a channel's actor.
 */
public class ChannelBase {
    public Preference dispatcher;
}
