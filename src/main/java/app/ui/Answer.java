/*
 * Message of type 5 pairing a numeric session id in field 1 with an SDP text in field 2, decoded
 * as UTF-8.
 */
package app.ui;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

public final class Answer extends Message {
    public long sessionId;
    public String sdp;

    public Answer(long sessionId, String sdp) {
        this.sessionId = sessionId;
        this.sdp = sdp;
    }

    public Answer() {
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("struct Answer{");
        stringBuilder.append("sessionId=").append(this.sessionId);
        stringBuilder.append(", sdp=").append(this.sdp);
        stringBuilder.append("}");
        return stringBuilder.toString();
    }

    @Override
    public final int messageType() {
        return 5;
    }

    @Override
    public final void read(AnimatorRes reader) throws UnsupportedEncodingException {
        this.sessionId = reader.readLong(1);
        byte[] bytes = reader.readBytes(2);
        // A missing field 2 gives a null sdp instead of an empty string.
        this.sdp = bytes == null ? null : new String(bytes, "utf-8");
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        long id = this.sessionId;
        // Tag 1 with wire type 0 followed by a raw varint encodes the id as a varint field.
        writer.writeTag(1, 0);
        writer.output.writeVarint(id);
        // A null sdp raises IOException, by which point field 1 has already gone to the writer.
        if (this.sdp == null) {
            throw new IOException();
        }
        writer.writeString(2, this.sdp);
    }
}
