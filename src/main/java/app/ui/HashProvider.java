/*
 * Contract for a resettable hashing source that hands out incremental digests and one-shot hash
 * results.
 */
package app.ui;

public interface HashProvider {
    void reset();

    Digest newHasher();

    HashResult hash(byte[] input);
}
