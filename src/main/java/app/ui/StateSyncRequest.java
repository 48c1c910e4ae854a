package app.ui;

import java.io.IOException;

/**
 * Request: the device, locale, push token and time zone of this client session. Its type id, 191,
 * and its answer (BoolResponse) are this project's choice among those that the decoders read.
 */
public final class StateSyncRequest extends RpcMessage<BoolResponse> {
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

    @Override
    public final int getMessageType() {
        return 191;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        String[] values = {deviceName, model, locale, version, build, pushToken, timeZone};
        for (int i = 0; i < values.length; i++) {
            if (values[i] != null) {
                writer.writeString(i + 2, values[i]);
            }
        }
        super.writeFields(writer);
    }
}
