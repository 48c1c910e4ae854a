/*
 * Holds a User list at field 1, a hasMore flag at field 2 and an Item list at field 3, visited in
 * that order by read and write.
 */
package app.ui;

import java.util.List;

public final class GetContacts extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 88;
	}

	public List<User> users;

	public boolean hasMore;

	public List<Item> contacts;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		// Each list is built by adding one blank instance per entry that getRepeatedCount reports,
		// then passed to readMessages to be filled.
		List<User> userList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(1); n++) {
			userList.add(new User());
		}
		this.users = i.readMessages(1, userList);
		this.hasMore = i.readBool(2);
		List<Item> contactList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(3); n++) {
			contactList.add(new Item());
		}
		this.contacts = i.readMessages(3, contactList);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		f.writeMessages(1, this.users);

		f.writeBool(2, hasMore);

		f.writeMessages(3, this.contacts);

	}

	@Override
	public final String toString() {
		String s = "tuple GetContacts{";
		return s + "}";
	}
}
