package app.ui;

/**
 * Call event: the settings of the other side of a connection.
 */
public final class ConfigEvent {
    final long connectionId;
    final ClientConfig config;

    public ConfigEvent(long connectionId, ClientConfig config) {
        this.connectionId = connectionId;
        this.config = config;
    }
}
