/*
 * Holds an int type, a session key, a nonce, a GroupInfo and repeated User and Item lists at
 * fields 1 to 6. Both read and write visit the fields in the order 1, 2, 6, 3, 4, 5, so the nonce
 * sits between the key and the options.
 */
package app.ui;

import java.util.List;

public final class CreateGroup extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 216;
	}

	public int type;

	private byte[] sessionKey;

	private long nonce;

	public GroupInfo options;

	public List<User> members;

	private List<Item> invites;

	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.type = NumberUtil.toIntExact(i.readInt64(1));
		this.sessionKey = i.readBytes(2);
		this.nonce = i.readInt64(6);
		this.options = i.readMessage(3, new GroupInfo());
		// One blank User is added for each entry counted at field 4, and readMessages fills that
		// list; a count of zero leaves it empty.
		List<User> memberList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(4); n++) {
			memberList.add(new User());
		}
		this.members = i.readMessages(4, memberList);

		List<Item> inviteList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(5); n++) {
			inviteList.add(new Item());
		}
		this.invites = i.readMessages(5, inviteList);

	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		f.output.writeVarint((long) type);

		// A null key throws after field 1 has already been written to f.
		if (this.sessionKey == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(2, this.sessionKey);

		f.writeInt64(6, nonce);

		if (this.options == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(3, this.options);

		f.writeMessages(4, this.members);

		f.writeMessages(5, this.invites);

	}

	@Override
	public final String toString() {
		String s = "tuple CreateGroup{";
		return s + "}";
	}
}
