/*
 * Wraps one boolean at field 1: read treats any non-zero 64-bit value as true, and write emits it
 * with writeBool.
 */
package app.ui;

public final class BoolResponse extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 209;
	}

	private boolean value;

	@Override
	public final void read(AnimatorRes i) {
		this.value = i.readInt64(1) != 0;
	}

	@Override
	public final void write(FieldWriter f) {
		f.writeBool(1, this.value);

	}

	@Override
	public final String toString() {
		String s = "response Bool{";
		s += "value=" + this.value;

		return s + "}";
	}
}
