/*
 * Holds an Avatar, an int type, a byte array and a 64-bit timestamp at fields 1 to 4, read and
 * written in ascending order.
 */
package app.ui;

public final class EditGroupAvatar extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 115;
	}

	public Avatar avatar;

	public int type;

	public byte[] data;

	private long timestamp;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.avatar = i.readMessage(1, new Avatar());
		this.type = NumberUtil.toIntExact(i.readInt64(2));
		this.data = i.readBytes(3);
		this.timestamp = i.readInt64(4);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.avatar == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.avatar);

		f.writeInt32(2, type);

		// A null data array throws after the avatar and type are already in f, so the timestamp is
		// never written.
		if (this.data == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(3, this.data);

		f.writeInt64(4, timestamp);

	}

	@Override
	public final String toString() {
		String s = "tuple EditGroupAvatar{";
		return s + "}";
	}
}
