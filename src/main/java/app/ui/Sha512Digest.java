/*
 * Produces a 64-byte digest on top of LongDigest. doFinal calls finish, then writes all eight
 * 64-bit chain words h0 to h7 big-endian, each as a high and a low int, then resets and returns
 * the byte count. reset clears the base state before loading the starting words, so a finished
 * instance is ready for new input.
 */
package app.ui;

import org.bouncycastle.util.Pack;

public final class Sha512Digest extends LongDigest {

    public final int doFinal(byte[] out, int outOff) {
        finish();

        // h0 fills out[outOff] through out[outOff + 7], high int first, and each later word
        // follows eight bytes on.
        Pack.intToBigEndian((int) (h0 >>> 32), out, outOff);
        Pack.intToBigEndian((int) h0, out, outOff + 4);

        Pack.intToBigEndian((int) (h1 >>> 32), out, outOff + 8);
        Pack.intToBigEndian((int) h1, out, outOff + 12);

        Pack.intToBigEndian((int) (h2 >>> 32), out, outOff + 16);
        Pack.intToBigEndian((int) h2, out, outOff + 20);

        Pack.intToBigEndian((int) (h3 >>> 32), out, outOff + 24);
        Pack.intToBigEndian((int) h3, out, outOff + 28);

        Pack.intToBigEndian((int) (h4 >>> 32), out, outOff + 32);
        Pack.intToBigEndian((int) h4, out, outOff + 36);

        Pack.intToBigEndian((int) (h5 >>> 32), out, outOff + 40);
        Pack.intToBigEndian((int) h5, out, outOff + 44);

        Pack.intToBigEndian((int) (h6 >>> 32), out, outOff + 48);
        Pack.intToBigEndian((int) h6, out, outOff + 52);

        Pack.intToBigEndian((int) (h7 >>> 32), out, outOff + 56);
        Pack.intToBigEndian((int) h7, out, outOff + 60);

        // Resetting after the write leaves the result in out and the instance ready for new input.
        reset();

        return 64;
    }

    @Override
    public final void reset() {
        super.reset();

        /* SHA-512 initial hash value
         */

        h0 = 0x6a09e667f3bcc908L;
        h1 = 0xbb67ae8584caa73bL;
        h2 = 0x3c6ef372fe94f82bL;
        h3 = 0xa54ff53a5f1d36f1L;
        h4 = 0x510e527fade682d1L;
        h5 = 0x9b05688c2b3e6c1fL;
        h6 = 0x1f83d9abfb41bd6bL;
        h7 = 0x5be0cd19137e2179L;
    }
}
