/*
 * Holds a call id, a peer string and a sequence number at fields 1 to 3, read and written in that
 * order.
 */
package app.ui;

public final class DoCall extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2598;
	}

	public long callId;

	public String peer;

	public long sequence;

	@Override
	public final void read(AnimatorRes i) throws java.io.UnsupportedEncodingException {
		byte[] mark;
		this.callId = i.readInt64(1);
		mark = i.readBytes(2);
		// Absent bytes leave peer null, which makes write throw after callId has already been
		// sent.
		this.peer = mark == null ? null : new String(mark, "utf-8");
		this.sequence = i.readInt64(3);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		f.output.writeVarint(callId);

		if (this.peer == null) {
			throw new java.io.IOException();
		}
		f.writeString(2, this.peer);

		f.writeInt64(3, sequence);

	}

	@Override
	public final String toString() {
		String s = "tuple DoCall{";
		return s + "}";
	}
}
