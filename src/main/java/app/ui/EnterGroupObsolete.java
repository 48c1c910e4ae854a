/*
 * Holds a GroupInfo, a list of Users, a timestamp, an int type, a byte payload and a nonce at
 * fields 1 to 6, visited in ascending order by both read and write.
 */
package app.ui;

import java.util.List;

public final class EnterGroupObsolete extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 200;
	}

	private GroupInfo group;

	private List<User> members;

	private long timestamp;

	private int type;

	private byte[] payload;

	private long nonce;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.group = i.readMessage(1, new GroupInfo());
		// Prefilled with one blank User for each entry counted at field 2, so readMessages has
		// objects to fill.
		List<User> memberList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(2); n++) {
			memberList.add(new User());
		}
		this.members = i.readMessages(2, memberList);

		this.timestamp = i.readInt64(3);
		// Read directly with readInt, with no NumberUtil narrowing step.
		this.type = i.readInt(4);
		this.payload = i.readBytes(5);
		this.nonce = i.readInt64(6);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.group == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.group);

		f.writeMessages(2, this.members);

		f.writeInt64(3, timestamp);

		f.writeInt32(4, type);

		if (this.payload == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(5, this.payload);

		f.writeInt64(6, nonce);

	}

	@Override
	public final String toString() {
		String s = "tuple EnterGroupObsolete{";
		return s + "}";
	}
}
