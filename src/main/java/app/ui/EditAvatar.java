/*
 * Holds an Avatar message, an int type and a byte array at fields 1 to 3, read and written in that
 * order.
 */
package app.ui;

public final class EditAvatar extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 103;
	}

	public Avatar avatar;

	public int type;

	public byte[] data;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.avatar = i.readMessage(1, new Avatar());
		this.type = NumberUtil.toIntExact(i.readInt64(2));
		this.data = i.readBytes(3);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.avatar == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.avatar);

		// Sent with writeInt32, while read takes a 64-bit value and narrows it through
		// NumberUtil.toIntExact.
		f.writeInt32(2, type);

		if (this.data == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(3, this.data);

	}

	@Override
	public final String toString() {
		String s = "tuple EditAvatar{";
		return s + "}";
	}
}
