package app;

import app.ui.FieldWriter;
import app.ui.RpcMessage;
import app.ui.UserRef;

import java.io.IOException;

/** Request: the server's current record of the user (UserRef). Its type id, 2706, is this project's choice. */
public final class RefreshUser extends RpcMessage<UserRef> {
    public final int id;

    public RefreshUser(int id) {
        this.id = id;
    }

    @Override
    public final int getMessageType() {
        return 2706;
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt32(1, id);
        super.writeFields(writer);
    }
}
