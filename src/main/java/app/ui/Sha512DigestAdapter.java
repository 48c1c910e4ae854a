/*
 * Adapts Sha512Digest to the Digest interface by forwarding each call; doFinal discards the
 * returned length, which getDigestSize reports as 64.
 */
package app.ui;

/**
 * @Description sha512适配类
 */
public final class Sha512DigestAdapter implements Digest {
    /**
     * Public, so calls made directly on it change the adapter's hashing state.
     */
    public Sha512Digest digest;

    public Sha512DigestAdapter() {
        digest = new Sha512Digest();
    }

    @Override
    public final int getDigestSize() {
        return 64;
    }

    @Override
    public final void reset() {
        digest.reset();
    }

    @Override
    public final void update(byte[] in, int inOff, int len) {
        digest.update(in, inOff, len);
    }

    @Override
    public final void doFinal(byte[] out, int outOff) {
        digest.doFinal(out, outOff);
    }
}
