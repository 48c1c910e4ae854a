package app.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The server's answer to a contact import: the users found, in full or as references, with the
 * sequence number and state of the contact list after the import.
 */
public final class ImportContactsResponse extends ResponseBase {
    public int seq;
    public byte[] state;
    public List<Contact3> users = new ArrayList<>();
    public List<UserRef> userRefs = new ArrayList<>();

    @Override
    public final int getTypeId() {
        return 28;
    }

    @Override
    public final void read(AnimatorRes reader) throws IOException {
        users = new ArrayList<>();
        for (UserRef user : reader.readMessages(1, ImportContactsRequest.blank(reader.getRepeatedCount(1), UserRef::new))) {
            users.add(new Contact3(user.id, user.accessHash, user.name));
        }
        seq = reader.readInt(2);
        state = reader.readBytes(3);
        userRefs = reader.readMessages(4, ImportContactsRequest.blank(reader.getRepeatedCount(4), UserRef::new));
    }

    @Override
    public final void write(FieldWriter writer) throws IOException {
        for (Contact3 user : users) {
            writer.writeMessage(1, new UserRef(user.id, user.accessHash, user.name));
        }
        writer.writeInt32(2, seq);
        if (state != null) {
            writer.writeBytes(3, state);
        }
        writer.writeMessages(4, userRefs);
    }
}
