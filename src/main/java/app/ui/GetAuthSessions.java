/*
 * Holds a repeated list of DialogTarget messages at field 1.
 */
package app.ui;

import java.util.List;

public final class GetAuthSessions extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 81;
	}

	public List<DialogTarget> sessions;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		// One blank DialogTarget is added for each entry counted at field 1, and readMessages then
		// fills that prefilled list.
		List<DialogTarget> sessionList = new java.util.ArrayList<>();
		for (int n = 0; n < i.getRepeatedCount(1); n++) {
			sessionList.add(new DialogTarget());
		}
		this.sessions = i.readMessages(1, sessionList);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		f.writeMessages(1, this.sessions);

	}

	@Override
	public final String toString() {
		String s = "tuple GetAuthSessions{";
		return s + "}";
	}
}
