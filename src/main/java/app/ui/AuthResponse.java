/*
 * Holds a user and a config as embedded messages at fields 2 and 3; read fills both from an
 * AnimatorRes, and write emits them in that order through a FieldWriter.
 */
package app.ui;

public final class AuthResponse extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 5;
	}

	public User user;

	private Config config;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.user = i.readMessage(2, new User());
		this.config = i.readMessage(3, new Config());
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.user == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(2, this.user);

		// By this point field 2 is already in f, so a null config throws with the user already
		// written.
		if (this.config == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(3, this.config);

	}

	@Override
	public final String toString() {
		String s = "response Auth{";
		s += "user=" + (this.user != null ? "set" : "empty");

		s += ", config=" + this.config;

		return s + "}";
	}
}
