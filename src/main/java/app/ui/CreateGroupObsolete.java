/*
 * Holds a Peer, an int type, a byte payload, a list of ints and a nonce at fields 1 and 3 to 6,
 * with no field 2. Read and write visit them in the same ascending order.
 */
package app.ui;

import java.util.List;

public final class CreateGroupObsolete extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 66;
	}

	private Peer peer;

	private int type;

	private byte[] payload;

	private List<Integer> ids;

	private long nonce;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.peer = i.readMessage(1, new Peer());
		this.type = NumberUtil.toIntExact(i.readInt64(3));
		this.payload = i.readBytes(4);
		this.ids = i.readRepeatedInt(5);
		this.nonce = i.readInt64(6);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.peer == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.peer);

		// Written with writeInt32, while read takes a 64-bit value and narrows it with
		// NumberUtil.toIntExact.
		f.writeInt32(3, type);

		if (this.payload == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(4, this.payload);

		f.writeRepeatedInt(5, ids);

		f.writeInt64(6, nonce);

	}

	@Override
	public final String toString() {
		String s = "tuple CreateGroupObsolete{";
		return s + "}";
	}
}
