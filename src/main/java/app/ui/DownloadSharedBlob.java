/*
 * Carries one raw byte blob at field 1.
 */
package app.ui;

public final class DownloadSharedBlob extends ResponseBase {
	@Override
	public final int getTypeId() {
		return 2663;
	}

	private byte[] blob;

	@Override
	public final void read(AnimatorRes i) {
		// The array from readBytes is stored directly; if it is null, a later write throws
		// IOException.
		this.blob = i.readBytes(1);
	}

	@Override
	public final void write(FieldWriter f) throws java.io.IOException {
		if (this.blob == null) {
			throw new java.io.IOException();
		}
		f.writeBytes(1, this.blob);

	}

	@Override
	public final String toString() {
		String s = "tuple DownloadSharedBlob{";
		return s + "}";
	}
}
