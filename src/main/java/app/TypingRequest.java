/*
 * A typing-start request: fields 1 to 3 address the chat by peer type, peer id and access hash,
 * field 4 is the typing code, then the base class writes its own.
 */
package app;

import app.ui.BoolResponse;
import app.ui.FieldWriter;
import app.ui.RpcMessage;

import java.io.IOException;

/** Request: this user is typing in the chat. Its type id, 2704, is this project's choice. */
public final class TypingRequest extends RpcMessage<BoolResponse> {
    public final Message peer;
    public final TypingType type;

    public TypingRequest(Message peer, TypingType type) {
        this.peer = peer;
        this.type = type;
    }

    @Override
    public final int getMessageType() {
        return 2704;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        // TypingStopRequest delegates here, so these field numbers hold for both requests.
        writer.writeInt32(1, peer.peer.type);
        writer.writeInt32(2, peer.peer.id);
        writer.writeInt64(3, peer.accessHash);
        writer.writeInt32(4, type.code);
        super.writeFields(writer);
    }
}
