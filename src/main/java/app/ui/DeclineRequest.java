package app.ui;

import java.io.IOException;

/**
 * Request: this side refuses the incoming call. Its type id, 2703, is this project's choice.
 */
public final class DeclineRequest extends RpcMessage<BoolResponse> {
    public final long sessionId;

    public DeclineRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final int getMessageType() {
        return 2703;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        super.writeFields(writer);
    }

    @Override
    public String toString() {
        return "DeclineRequest{" + "sessionId=" + sessionId + "}";
    }
}
