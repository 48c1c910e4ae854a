package app.ui;

import java.util.ArrayList;

/** A user's profile as its screen shows it: the user, its emails and nickname, and its relation to the signed-in user. */
public class MemberState extends BlockedUser {
    /** The user's id as a chat peer. */
    public final int link;
    public final ListOwner<String> name;
    public final ListOwner<String> email;
    public final MediaTask<ArrayList<ContactModel.ContactEntry>> emails = new MediaTask<>(new ArrayList<>());
    /** In the signed-in user's contacts. */
    public final ListOwner<Boolean> status;
    public final ListOwner<Boolean> contactsShared;
    /** The nickname. */
    public final ListOwner<String> contacts;
    public final ListOwner<Boolean> blockedState;
    public boolean blocked;

    public MemberState(int userId, String userName) {
        super(userId, userName);
        link = userId;
        name = new ListOwner<>("profile." + userId + ".name", userName);
        email = new ListOwner<>("profile." + userId + ".email", null);
        status = new ListOwner<>("profile." + userId + ".contact", false);
        contactsShared = new ListOwner<>("profile." + userId + ".shared", false);
        contacts = new ListOwner<>("profile." + userId + ".nick", null);
        blockedState = new ListOwner<>("profile." + userId + ".blocked", false);
    }

    /** The user's about text. */
    public final ListOwner<String> about = new ListOwner<>("profile.about", null);
    /** The user's phone numbers, as the own settings screen lists them. */
    public final ListOwner<ContactList> phone = new ListOwner<>("profile.phone", new ContactList());
    /** The user's other contact entries (e-mail addresses), listed under the phone numbers. */
    public final ListOwner<ContactList> contactList = new ListOwner<>("profile.contacts", new ContactList());

    /** The user's identity is verified: the conversation's bar shows a badge. */
    public final ListOwner<Boolean> verified = new ListOwner<>("profile.verified", false);
    /** The user takes no calls: the conversation's bar offers none. */
    public boolean callsDisabled;
}
