package app.ui;

import java.io.IOException;

/** The server's answer to a change of the contacts: the contact list's seq and state after it. */
public final class UpdateResponse extends ResponseBase {
    public int seq;
    public byte[] state;

    @Override
    public final int getTypeId() {
        return 90;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        seq = reader.readInt(1);
        state = reader.readBytes(2);
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        writer.writeInt32(1, seq);
        if (state != null) {
            writer.writeBytes(2, state);
        }
    }
}
