/*
 * Names the four SDP direction values as int constants and turns them back into their attribute
 * text.
 */
package app.ui;

/**
 * Direction attribute of an SDP media section.
 */
public final class MediaDirection {
    public static final int SEND_RECEIVE = 0;
    public static final int SEND_ONLY = 1;
    public static final int RECEIVE_ONLY = 2;
    public static final int INACTIVE = 3;

    public static String name(int direction) {
        // Any value outside the three listed cases, SEND_RECEIVE included, yields sendrecv.
        switch (direction) {
            case SEND_ONLY: return "sendonly";
            case RECEIVE_ONLY: return "recvonly";
            case INACTIVE: return "inactive";
            default: return "sendrecv";
        }
    }

    private MediaDirection() {
    }
}
