package app.ui;

/** Request: the device, locale, push token and time zone of this client session. */
public final class StateSyncRequest {
    public final long sessionId;
    public final String deviceName;
    public final String model;
    public final String locale;
    public final String version;
    public final String build;
    public final String pushToken;
    public final String timeZone;

    public StateSyncRequest(long sessionId, String deviceName, String model, String locale, String version,
                            String build, String pushToken, String timeZone) {
        this.sessionId = sessionId;
        this.deviceName = deviceName;
        this.model = model;
        this.locale = locale;
        this.version = version;
        this.build = build;
        this.pushToken = pushToken;
        this.timeZone = timeZone;
    }
}
