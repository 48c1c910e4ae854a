/*
 * Carries one Webaction as an embedded message at field 1; read fills it from an AnimatorRes, and
 * write sends it through a FieldWriter.
 */
package app.ui;

public final class CompleteWebaction extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 124;
	}

	private Webaction webaction;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.webaction = i.readMessage(1, new Webaction());
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.webaction == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.webaction);

	}

	@Override
	public final String toString() {
		// Prints only the type name, without the webaction.
		String s = "tuple CompleteWebaction{";
		return s + "}";
	}
}
