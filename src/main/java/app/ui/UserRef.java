package app.ui;

import java.io.IOException;

/**
 * A reference to a user: its id and access hash, and its name where the server gives it. As a reply
 * (to RefreshUser) its type id, 2707, is this project's choice.
 */
public final class UserRef extends Item implements Reply {
    public int id;
    public long accessHash;
    public String name;

    public UserRef() {
    }

    public UserRef(int id, long accessHash, String name) {
        this.id = id;
        this.accessHash = accessHash;
        this.name = name;
    }

    @Override
    public final int getTypeId() {
        return 2707;
    }

    @Override
    public final void readFields(AnimatorRes reader) throws IOException {
        id = reader.readInt(1);
        accessHash = reader.readInt64(2);
        name = reader.readOptionalString(3);
        super.readFields(reader);
    }

    @Override
    public final void writeFields(FieldWriter writer) throws IOException {
        writer.writeInt32(1, id);
        writer.writeInt64(2, accessHash);
        if (name != null) {
            writer.writeString(3, name);
        }
        super.writeFields(writer);
    }
}
