package app.ui;

/**
 * Call settings of one side, as its PeerSettings announce them.
 */
public final class ClientConfig {
    public final boolean enabled;
    public final boolean encrypted;

    public ClientConfig(PeerSettings settings) {
        this.enabled = settings.enabled;
        this.encrypted = settings.encrypted;
    }
}
