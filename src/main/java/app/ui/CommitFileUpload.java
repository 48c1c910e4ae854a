/*
 * Carries one MessageSource2 as an embedded message at field 1, read from an AnimatorRes and
 * written through a FieldWriter.
 */
package app.ui;

public final class CommitFileUpload extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 138;
	}

	public MessageSource2 upload;

	@SuppressWarnings("unchecked")
	@Override
	public final void read(AnimatorRes i) throws java.io.IOException {
		this.upload = i.readMessage(1, new MessageSource2());
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		// Write requires the upload; a null one throws IOException before anything reaches f.
		if (this.upload == null) {
			throw new java.io.IOException();
		}
		f.writeMessage(1, this.upload);

	}

	@Override
	public final String toString() {
		String s = "tuple CommitFileUpload{";
		return s + "}";
	}
}
