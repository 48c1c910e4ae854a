package app.ui;

/** A contact in the contacts list: the user's id, name and avatar. */
public final class Contact2 extends Item implements Identifiable {
    public final int id;
    public final String name;
    public final ChatUser avatar;

    public Contact2(int id, String name, ChatUser avatar) {
        this.id = id;
        this.name = name;
        this.avatar = avatar;
    }

    @Override
    public long getId() {
        return id;
    }

    /** A stored contact: its id and name (the avatar is loaded again). */
    public static final Storage.Serializer<Contact2> SERIALIZER = new Storage.Serializer<Contact2>() {
        @Override
        public byte[] toBytes(Contact2 item) {
            FieldWriter writer = new FieldWriter();
            writer.writeInt32(1, item.id);
            writer.writeString(2, item.name == null ? "" : item.name);
            return writer.toByteArray();
        }

        @Override
        public Contact2 fromBytes(byte[] data) throws java.io.IOException {
            AnimatorRes reader = new AnimatorRes(ReaderAdapter.adapt(new CodedInputReader(data, data.length)));
            return new Contact2(reader.readInt(1), reader.readString(2), null);
        }
    };
}
