/*
 * A reply with no declared fields: reading keeps any unknown fields the reader reports, and
 * writing sends each one back by its key, in the order of the map's keys array.
 */
package app.ui;

/**
 * Reply to UpgradeCall (type 2678); its fields travel as the Item's kept fields.
 */
public final class UpgradeResult extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2678;
	}

	@Override
	public final void read(AnimatorRes i) {
		if (i.hasUnknownFields()) {
			unknownFields = i.readUnknownFields();
		}
	}

	@Override
	public final void write(FieldWriter f) {
		if (unknownFields != null) {
			for (int n = 0; n < unknownFields.size; n++) {
				f.writeUnknownField(unknownFields.keys[n], unknownFields.get(unknownFields.keys[n]));
			}
		}
	}

	@Override
	public final String toString() {
		return "response UpgradeResult{}";
	}
}
