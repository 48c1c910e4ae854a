package app.ui;

import java.io.IOException;

/**
 * Call signalling details of a session: a code, a message and a detail text (an ICE candidate
 * travels as its line index, media id and candidate line).
 */
public final class Details extends Message {
    public long sessionId;
    public int code;
    public String message;
    public String detail;

    public Details(long sessionId, int code, String message, String detail) {
        this.sessionId = sessionId;
        this.code = code;
        this.message = message;
        this.detail = detail;
    }

    public Details() {
    }

    @Override
    public final int messageType() {
        return 3;
    }

    @Override
    public final void read(AnimatorRes reader) {
        sessionId = reader.readLong(1);
        code = reader.readInt(2);
        message = reader.readString(3);
        detail = reader.readString(4);
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        writer.writeInt32(2, code);
        if (message == null || detail == null) {
            throw new IOException();
        }
        writer.writeString(3, message);
        writer.writeString(4, detail);
    }

    @Override
    public final String toString() {
        return "struct Details{sessionId=" + sessionId + ", code=" + code + ", message=" + message + "}";
    }
}
