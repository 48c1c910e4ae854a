/*
 * Holds a name string at field 1 and a 64-bit timestamp at field 2.
 */
package app.ui;

public final class CreateNewEventBus extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2666;
	}

	private String name;

	private long timestamp;

	@Override
	public final void read(AnimatorRes i) throws java.io.UnsupportedEncodingException {
		byte[] mark;
		mark = i.readBytes(1);
		// Missing bytes give a null name, which write later rejects; present bytes are decoded as
		// UTF-8.
		this.name = mark == null ? null : new String(mark, "utf-8");
		this.timestamp = i.readInt64(2);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.name == null) {
			throw new java.io.IOException();
		}
		f.writeString(1, this.name);

		f.writeInt64(2, timestamp);

	}

	@Override
	public final String toString() {
		String s = "tuple CreateNewEventBus{";
		return s + "}";
	}
}
