/*
 * Request with a transaction hash at field 1 and a password at field 2, parameterised with
 * AuthResponse; write needs both non-null.
 */
package app.ui;

public final class ValidatePassword extends Request2<AuthResponse> {
	@Override
	public final int getTypeId() {
		return 207;
	}

	private String transactionHash;

	private String password;

	@Override
	public final void read(AnimatorRes i) throws java.io.UnsupportedEncodingException {
		byte[] mark;
		// Missing bytes leave the hash null, and present bytes are decoded as UTF-8, whereas the
		// password goes through readString.
		mark = i.readBytes(1);
		this.transactionHash = mark == null ? null : new String(mark, "utf-8");
		this.password = i.readString(2);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.transactionHash == null) {
			throw new java.io.IOException();
		}
		f.writeString(1, this.transactionHash);

		if (this.password == null) {
			throw new java.io.IOException();
		}
		f.writeString(2, this.password);

	}

	@Override
	public final String toString() {
		String s = "rpc ValidatePassword{";
		s += "transactionHash=" + this.transactionHash;

		// The password is shown only as set or empty, never its text.
		s += ", password=" + (this.password != null ? "set" : "empty");

		return s + "}";
	}
}
