package app;

import app.ui.BoolResponse;
import app.ui.FieldWriter;
import app.ui.RpcMessage;

import java.io.IOException;

/** Request: this user stopped typing in the chat. Its type id, 2705, is this project's choice. */
public final class TypingStopRequest extends RpcMessage<BoolResponse> {
    public final Message peer;
    public final TypingType type;

    public TypingStopRequest(Message peer, TypingType type) {
        this.peer = peer;
        this.type = type;
    }

    @Override
    public final int getMessageType() {
        return 2705;
    }

    /** The fields of the start (TypingRequest): the chat, its access hash and the typing type. */
    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        new TypingRequest(peer, type).writeFields(writer);
        super.writeFields(writer);
    }
}
