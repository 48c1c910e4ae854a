/*
 * Immutable pairing of a network state with a timestamp.
 */
package app.ui;

public final class NetworkInfo {
    public enum NetworkState {
        UNKNOWN, ONLINE, OFFLINE
    }

    public final NetworkState state;
    public final long timestamp;

    /**
     * Without a timestamp, the value is left at 0.
     */
    public NetworkInfo(NetworkState state) {
        this.state = state;
        this.timestamp = 0;
    }

    public NetworkInfo(NetworkState state, long timestamp) {
        this.state = state;
        this.timestamp = timestamp;
    }
}
