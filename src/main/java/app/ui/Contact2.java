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
}
