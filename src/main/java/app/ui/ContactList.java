package app.ui;

import java.util.ArrayList;

/** A user's contact entries, in the order they are shown: size, and get of each. */
public final class ContactList extends ArrayList<ContactModel.ContactEntry> {
}
