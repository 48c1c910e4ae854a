/*
 * Integer codes, numbered 1 to 5, for the states ConnectionSession reports through onProgress.
 * values() hands out a copy, so callers cannot change the shared array.
 */
package app.ui;

public final class ConnectionState {
    public static final int STATE_IDLE = 1;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_READY = 3;
    public static final int STATE_ACTIVE = 4;
    public static final int STATE_CLOSED = 5;
    private static final int[] ALL_STATES = {
            STATE_IDLE, STATE_CONNECTING, STATE_READY, STATE_ACTIVE, STATE_CLOSED
    };

    public static int[] values() {
        return ALL_STATES.clone();
    }

    protected ConnectionState() {
    }
}
