/*
 * Holds an int type, a byte payload and repeated User and GroupInfo entries at fields 1 to 4, read
 * and written in that order.
 */
package app.ui;

import java.util.List;

public final class CreateSurvey extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 1282;
	}

	private int type;

	private byte[] payload;

	private List<User> members;

	private List<GroupInfo> options;

	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.type = NumberUtil.toIntExact(i.readInt64(1));
		this.payload = i.readBytes(2);

		// A blank User is added for each entry counted at field 3, and the prefilled list goes to
		// readMessages; with no entries the list stays empty.
		List<User> memberList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(3); n++) {
			memberList.add(new User());
		}
		this.members = i.readMessages(3, memberList);

		List<GroupInfo> optionList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(4); n++) {
			optionList.add(new GroupInfo());
		}
		this.options = i.readMessages(4, optionList);

	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		// Widened to long, so a negative type is sent sign-extended.
		f.output.writeVarint((long) type);

		if (this.payload == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(2, this.payload);

		f.writeMessages(3, this.members);

		f.writeMessages(4, this.options);

	}

	@Override
	public final String toString() {
		String s = "tuple CreateSurvey{";
		return s + "}";
	}
}
