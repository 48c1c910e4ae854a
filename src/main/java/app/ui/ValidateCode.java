/*
 * Request with two strings, a transaction hash at field 1 and a code at field 2, parameterised
 * with AuthResponse; write succeeds only if both are non-null.
 */
package app.ui;

public final class ValidateCode extends Request2<AuthResponse> {
	@Override
	public final int getTypeId() {
		return 189;
	}

	private String transactionHash;

	private String code;

	public ValidateCode() {

	}

	public ValidateCode(String transactionHash, String code) {

		this.transactionHash = transactionHash;
		this.code = code;
	}

	@Override
	public final void read(AnimatorRes i) throws java.io.UnsupportedEncodingException {
		byte[] mark;
		mark = i.readBytes(1);
		// The hash is decoded from bytes as UTF-8, while the code uses readString.
		this.transactionHash = mark == null ? null : new String(mark, "utf-8");
		this.code = i.readString(2);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.transactionHash == null) {
			throw new java.io.IOException();
		}
		f.writeString(1, this.transactionHash);

		if (this.code == null) {
			throw new java.io.IOException();
		}
		f.writeString(2, this.code);

	}

	@Override
	public final String toString() {
		// Prints the type name only; neither string appears.
		String s = "rpc ValidateCode{";
		return s + "}";
	}
}
