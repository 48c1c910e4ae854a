package app.ui;

/** A member of a group: the user, whether the user is an admin of it, and who invited the user. */
public final class GroupMember {
    public final int id;
    public boolean admin;
    public final int inviterId;

    public GroupMember(int id, boolean admin, int inviterId) {
        this.id = id;
        this.admin = admin;
        this.inviterId = inviterId;
    }
}
