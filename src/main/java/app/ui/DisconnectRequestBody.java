package app.ui;

import java.io.IOException;

/**
 * Request: join the known call; the reply (DoCall) names its call bus. Its type id, 2701, is this project's choice.
 */
public final class DisconnectRequestBody extends RpcMessage<DoCall> {
    public final long sessionId;

    public DisconnectRequestBody(long sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public final int getMessageType() {
        return 2701;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt64(1, sessionId);
        super.writeFields(writer);
    }

    @Override
    public String toString() {
        return "DisconnectRequestBody{" + "sessionId=" + sessionId + "}";
    }
}
