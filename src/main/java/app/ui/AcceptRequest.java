package app.ui;

import java.io.IOException;

/**
 * Request: this side takes the incoming call. Its type id, 2702, is this project's choice.
 */
public final class AcceptRequest extends RpcMessage<BoolResponse> {
    public final long sessionId;

    public AcceptRequest(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final int getMessageType() {
        return 2702;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        super.writeFields(writer);
    }

    @Override
    public String toString() {
        return "AcceptRequest{" + "sessionId=" + sessionId + "}";
    }
}
