/*
 * Base hash provider that hands out a fresh StreamDigest for each newHasher call and wraps raw
 * bytes in a ByteHashResult.
 */
package app.ui;

public abstract class AbstractHashProvider implements HashProvider {
    @Override
    public Digest newHasher() {
        return new StreamDigest();
    }

    @Override
    public final HashResult hash(byte[] data) {
        return new ByteHashResult(data);
    }
}
