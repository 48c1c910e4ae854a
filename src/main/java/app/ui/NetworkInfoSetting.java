/*
 * Setting that holds a NetworkInfo value under a key with a default.
 */
package app.ui;

public final class NetworkInfoSetting extends ListOwner<NetworkInfo> {
    public NetworkInfoSetting(String key, NetworkInfo defaultValue) {
        super(key, defaultValue);
    }
}
