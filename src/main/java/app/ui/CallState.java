/*
 * Lists the five stages a call can be in, from ringing through to ended.
 */
package app.ui;

public enum CallState {

    RINGING,

    RINGING_REACHED,

    CONNECTING,

    IN_PROGRESS,

    ENDED,
}
