package app.ui;

import java.io.IOException;

/** Asks the server to add a user to the contacts; the answer is the contact list's new seq and state. */
public final class AddContactRequest extends RpcMessage<UpdateResponse> {
    public int uid;
    public long key;

    public AddContactRequest() {
    }

    public AddContactRequest(int uid, long key) {
        this.uid = uid;
        this.key = key;
    }

    @Override
    public final int getMessageType() {
        return 91;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        uid = reader.readInt(1);
        key = reader.readInt64(2);
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt32(1, uid);
        writer.writeInt64(2, key);
        super.writeFields(writer);
    }
}
