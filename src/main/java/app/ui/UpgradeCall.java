/*
 * Request carrying a call id at field 1 and a Peer message at field 2, parameterised with
 * UpgradeResult.
 */
package app.ui;

public final class UpgradeCall extends Request2<UpgradeResult> {
	@Override
	public final int getTypeId() {
		return 2677;
	}

	private long callId;

	private Peer peer;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.callId = i.readInt64(1);
		this.peer = i.readMessage(2, new Peer());
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		f.output.writeVarint(callId);

		// A null peer throws after callId has already been written to f.
		if (this.peer == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(2, this.peer);

	}

	@Override
	public final String toString() {
		// Prints both fields, with the peer shown through its own toString.
		String s = "rpc UpgradeCall{";
		s += "callId=" + this.callId;

		s += ", peer=" + this.peer;

		return s + "}";
	}
}
