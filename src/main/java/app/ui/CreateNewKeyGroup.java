/*
 * Holds one int type at field 1, narrowed from 64 bits with NumberUtil.toIntExact on read.
 */
package app.ui;

public final class CreateNewKeyGroup extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2610;
	}

	private int type;

	@Override
	public final void read(AnimatorRes i) {
		this.type = NumberUtil.toIntExact(i.readInt64(1));
	}

	@Override
	public final void write(FieldWriter f) {
		// varint field: tag with wire type 0, then the value
		f.writeTag(1, 0);
		// The int is widened to long first, so a negative type goes out as its sign-extended
		// 64-bit value.
		f.output.writeVarint((long) type);

	}

	@Override
	public final String toString() {
		String s = "tuple CreateNewKeyGroup{";
		return s + "}";
	}
}
