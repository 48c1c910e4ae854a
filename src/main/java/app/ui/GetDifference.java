/*
 * Holds an int type, a byte payload, a boolean flag and repeated User, GroupInfo, Event2, Update,
 * Item and Peer lists spread over fields 1 to 9. Read and write both follow the order 1, 2, 3, 6,
 * 4, 7, 5, 8, 9 rather than ascending field numbers. The payload is the only field checked for
 * null on write.
 */
package app.ui;

import java.util.List;

public final class GetDifference extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 12;
	}

	public int type;

	public byte[] payload;

	public List<User> members;

	public List<Event2> events;

	private List<Update> updates;

	public boolean flag;

	public List<Item> contacts;

	public List<Peer> peers;

	public List<GroupInfo> options;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.type = NumberUtil.toIntExact(i.readInt64(1));
		this.payload = i.readBytes(2);
		// Every list is prefilled with one blank instance per entry counted at its field; for
		// example, three entries at field 3 give three new Users for readMessages to fill.
		List<User> memberList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(3); n++) {
			memberList.add(new User());
		}
		this.members = i.readMessages(3, memberList);

		List<GroupInfo> optionList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(6); n++) {
			optionList.add(new GroupInfo());
		}
		this.options = i.readMessages(6, optionList);

		List<Event2> eventList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(4); n++) {
			eventList.add(new Event2());
		}
		this.events = i.readMessages(4, eventList);

		List<Update> updateList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(7); n++) {
			updateList.add(new Update());
		}
		this.updates = i.readMessages(7, updateList);

		this.flag = i.readBool(5);
		List<Item> contactList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(8); n++) {
			contactList.add(new Item());
		}
		this.contacts = i.readMessages(8, contactList);

		List<Peer> peerList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(9); n++) {
			peerList.add(new Peer());
		}
		this.peers = i.readMessages(9, peerList);

	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		// Widened to long first, so a negative type is sent sign-extended.
		f.output.writeVarint((long) type);

		// A null payload throws with field 1 already written and none of the lists emitted.
		if (this.payload == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(2, this.payload);

		f.writeMessages(3, this.members);

		f.writeMessages(6, this.options);

		f.writeMessages(4, this.events);

		f.writeMessages(7, this.updates);

		f.writeBool(5, flag);

		f.writeMessages(8, this.contacts);

		f.writeMessages(9, this.peers);

	}

	@Override
	public final String toString() {
		String s = "tuple GetDifference{";
		return s + "}";
	}
}
