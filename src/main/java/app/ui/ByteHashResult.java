package app.ui;

/**
 * A HashResult that holds its bytes.
 */
public final class ByteHashResult implements HashResult {
    public final byte[] data;

    public ByteHashResult(byte[] data) {
        this.data = data;
    }
}
