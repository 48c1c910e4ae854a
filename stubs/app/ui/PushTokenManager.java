package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.HashMap;
import java.util.UUID;

/**
 * Stand-in for GCM's instance id client (com.google.android.gms.iid.InstanceID, part of play-services-gcm, which no
 * registry serves, and no push service runs here): the instance of an app, its key, the token cache and the
 * registration request. The registration of a token goes to GCM's service; with none here, the request answers
 * with a token made of the instance key and the request's sender and scope, as a device without the service would
 * need to be told.
 */
public final class PushTokenManager {
    public static final String CURRENT_VERSION = "1";
    public static final Store store = new Store();
    public static final RequestBuilder requestBuilder = new RequestBuilder();
    private static final HashMap<String, PushTokenManager> instances = new HashMap<>();

    public final String subtype;
    public String token;
    public long timestamp;

    private PushTokenManager(String subtype) {
        this.subtype = subtype;
    }

    /** The instance of the app, or of the subtype that the extras name. */
    public static synchronized PushTokenManager getInstance(Context context, Bundle extras) {
        String subtype = extras == null || extras.getString("subtype") == null ? "" : extras.getString("subtype");
        PushTokenManager manager = instances.get(subtype);
        if (manager == null) {
            manager = new PushTokenManager(subtype);
            instances.put(subtype, manager);
        }
        return manager;
    }

    /** The tokens and keys that the instance keeps, by subtype, sender and scope. */
    public static final class Store {
        private final HashMap<String, String> values = new HashMap<>();

        public synchronized String getValue(String key) {
            return values.get(key);
        }

        public synchronized String lookupToken(String subtype, String sender, String scope) {
            return values.get(subtype + "|T|" + sender + "|" + scope);
        }

        public synchronized String getToken(String subtype) {
            return values.get(subtype + "|K");
        }

        /** A new key of the instance, made at the time given. */
        public synchronized String createToken(String subtype, long time) {
            String key = UUID.randomUUID().toString();
            values.put(subtype + "|K", key);
            values.put(subtype + "|K|time", String.valueOf(time));
            return key;
        }

        public synchronized void saveToken(String subtype, String sender, String scope, String token, String version) {
            values.put(subtype + "|T|" + sender + "|" + scope, token);
            values.put("appVersion", version);
            values.put("lastToken", String.valueOf(System.currentTimeMillis() / 1000L));
        }
    }

    /** The registration request of a token. */
    public static final class RequestBuilder {
        public Intent buildIntent(Bundle data, String key) {
            return new Intent("com.google.android.c2dm.intent.REGISTER").putExtras(data).putExtra("key", key);
        }

        public String sendIntent(Intent request) throws IOException {
            String key = request.getStringExtra("key");
            String sender = request.getStringExtra("sender");
            if (key == null || sender == null) {
                throw new IOException("INVALID_PARAMETERS");
            }
            return key + ":" + sender + ":" + request.getStringExtra("scope");
        }
    }
}
