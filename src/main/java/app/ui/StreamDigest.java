package app.ui;

import org.bouncycastle.util.Pack;

/**
 * SHA-256 as a Digest: Sha256Digest does the rounds, and doFinal writes its words a..h, which it
 * keeps in h6, h4, h3, h5, h2, h0, h1, h7.
 */
public final class StreamDigest implements Digest {
    private final Sha256Digest digest = new Sha256Digest();

    @Override
    public final int getDigestSize() {
        return 32;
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
        digest.finish();
        int[] words = {digest.h6, digest.h4, digest.h3, digest.h5, digest.h2, digest.h0, digest.h1, digest.h7};
        for (int i = 0; i < words.length; i++) {
            Pack.intToBigEndian(words[i], out, outOff + 4 * i);
        }
        digest.reset();
    }
}
